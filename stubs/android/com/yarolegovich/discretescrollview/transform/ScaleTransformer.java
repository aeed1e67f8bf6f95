// Stand-in for the DiscreteScrollView library, which Maven does not serve (see README).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stand-in for the DiscreteScrollView library (not served by Maven): the centred item has the
 * maximum scale, items one width or more away the minimum, linearly in between.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float maxScale = 1f;
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        // The stub caps distance at one width, keeping farther items at minScale; the library uses
        // 1 - |position| uncapped.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMaxScale(float scale) {
            transformer.maxScale = scale;
            return this;
        }

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
