/*
 * Makes a click on the basket step header leave the address and payment flow by calling
 * navigateBack on the container's interaction callback.
 */
package app.basket.ui;

import android.view.View;

// on basket step container clicked
    public final class BasketAddressClickListener implements View.OnClickListener {

        public final BasketContainerFragment fragment;

        public BasketAddressClickListener(BasketContainerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            fragment.fragmentInteractionCallback.navigateBack();
        }

    }
