/*
 * Click handler for the link in the payment popup. It closes the dialog first, then passes the
 * popup link from the payment response to the fragment's onLinkClick.
 */
package app.basket.payment;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class PopupLinkClickListener implements View.OnClickListener {

    public final BasketPaymentFragment fragment;
    public final Dialog dialog;
    public final PaymentGetDataResponseModel paymentData;

    public PopupLinkClickListener(BasketPaymentFragment fragment, Dialog dialog, PaymentGetDataResponseModel paymentData) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.paymentData = paymentData;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Dismissing first keeps the dialog from staying over whatever the link opens.
            dialog.dismiss();
            fragment.onLinkClick(paymentData.getPopup().getLink());
        } catch (Exception e) {
            // If getPopup() is null, the exception is thrown after the dismiss and is logged here,
            // and the fragment is never called.
            CommonUtils.log(e);
        }
    }
}
