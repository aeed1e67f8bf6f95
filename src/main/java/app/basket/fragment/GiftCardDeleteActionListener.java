/*
 * Handles the gift card adapter's delete action by showing a confirmation dialog titled for gift
 * card removal. The deletion itself runs only from the positive button, through
 * ConfirmDeleteGiftCardListener, which receives the row position and this dialog so it can close
 * the dialog.
 */
package app.basket.fragment;

import android.app.Dialog;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.BasketGiftCardAdapter;

public final class GiftCardDeleteActionListener implements BasketGiftCardAdapter.OnActionListener {
    public final BasketFragment fragment;

    @Override
    public final void onDeleteActionClicked(int position) {
        try {
            Dialog dialog = ViewGenerator.newConfirmDialogInstance(fragment.getContext());
            ((TextView) dialog.findViewById(R.id.dialog_title))
                    .setText(fragment.getString(R.string.basket_delete_gift_card_title));
            // Only the positive card gets a listener here.
            dialog.findViewById(R.id.dialog_positive_cv)
                    .setOnClickListener(new ConfirmDeleteGiftCardListener(fragment, position, dialog));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public GiftCardDeleteActionListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
