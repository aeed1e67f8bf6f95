/*
 * Confirm button of the remove-discount dialog. It requests discount removal for the cart type
 * chosen by MainActivity.foreignSell, then dismisses the dialog.
 */
package app.basket.fragment;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ConfirmRemoveDiscountListener implements View.OnClickListener {
    public final BasketFragment fragment;
    public final Dialog dialog;

    public ConfirmRemoveDiscountListener(BasketFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A throw from the request skips dismiss, so the dialog stays visible and the error is
        // only logged.
        try {
            fragment.presenter.removeDiscount(fragment.getCartType(MainActivity.foreignSell));
            dialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
