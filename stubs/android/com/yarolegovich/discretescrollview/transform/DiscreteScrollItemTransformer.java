// Stand-in for the DiscreteScrollView library, which Maven does not serve (see README).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stand-in for the DiscreteScrollView library (not served by Maven): changes an item by its
 * distance from the centre, position 0 at the centre and -1 / 1 one item width away.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
