/*
 * Handles the toolbar back icon according to the current step. From the address step it leaves the
 * basket flow through the interaction callback; from the payment step it rebuilds and shows the
 * address step. Other tags do nothing, and a null tag throws in the switch and is only logged.
 */
package app.basket.ui;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

// on back clicked
    public final class BasketBackClickListener implements View.OnClickListener {

        public final BasketContainerFragment fragment;

        public BasketBackClickListener(BasketContainerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            try {
                switch (fragment.currentTag) {
                    case "BasketAddressFragment":
                        fragment.fragmentInteractionCallback.navigateBack();
                        break;
                    case "BasketPaymentFragment":
                        fragment.showFragment(fragment.createFragment("BasketAddressFragment", null), "BasketAddressFragment");
                        break;
                }
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

    }
