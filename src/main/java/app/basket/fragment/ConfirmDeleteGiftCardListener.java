/*
 * Confirm button of the gift card delete dialog. It asks the presenter to delete the card at the
 * stored adapter position for the current cart type, then closes the dialog.
 */
package app.basket.fragment;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ConfirmDeleteGiftCardListener implements View.OnClickListener {
    public final BasketFragment fragment;
    public final int position;
    public final Dialog dialog;

    public ConfirmDeleteGiftCardListener(BasketFragment fragment, int position,
                                                           Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // If the lookup or the request throws, the exception is logged and dismiss is skipped, so
        // the dialog stays open.
        try {
            fragment.presenter.deleteGiftCard(fragment.getCartType(MainActivity.foreignSell),
                    fragment.giftCardAdapter.getItemAt(position).getCode());
            dialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
