/*
 * Handles the continue button. currentTag picks the step, and the click is forwarded to that
 * step's attached child, found by its tag. Any exception, such as a missing address child, is
 * caught and logged.
 */
package app.basket.ui;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

import app.basket.address.BasketAddressFragment;
import app.basket.payment.PaymentView;

// on next clicked
    public final class BasketNextStepClickListener implements View.OnClickListener {

        public final BasketContainerFragment fragment;

        public BasketNextStepClickListener(BasketContainerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            try {
                // A null currentTag makes the string switch throw, which lands in the catch below.
                switch (fragment.currentTag) {
                    case "BasketAddressFragment":
                        ((BasketAddressFragment) fragment.findFragment("BasketAddressFragment"))
                                .onContinueClick();
                        break;
                    // Any other tag does nothing; placeOrderWithSelectedBank is only called when the
                    // payment child is attached.
                    case "BasketPaymentFragment":
                        // The null check covers the payment step being current before its child is
                        // attached; the child must implement PaymentView, or the cast fails and is
                        // logged.
                        if (fragment.findFragment("BasketPaymentFragment") != null) {
                            ((PaymentView) fragment.findFragment("BasketPaymentFragment")).placeOrderWithSelectedBank();
                        }
                        break;
                }
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

    }
