/*
 * Reopens the address step when its header is clicked, by building a fresh address child (which
 * also resets currentTag) and showing it under the same tag.
 */
package app.basket.ui;

import android.view.View;

// on address step container clicked
    public final class BasketAddressOpenClickListener implements View.OnClickListener {

        public final BasketContainerFragment fragment;

        public BasketAddressOpenClickListener(BasketContainerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            fragment.showFragment(fragment.createFragment("BasketAddressFragment", null), "BasketAddressFragment");
        }

    }
