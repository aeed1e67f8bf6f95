/*
 * Opens a confirmation dialog when the discount delete control is clicked. A new dialog is built
 * on every click. Its confirm card is wired to ConfirmRemoveDiscountListener and its cancel card
 * to DismissClickListener, so the discount is removed only after the user confirms.
 */
package app.basket.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class DeleteDiscountClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    public DeleteDiscountClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Dialog dialog = new Dialog(fragment.getContext());
            // Android requires requestWindowFeature before setContentView, so the title is removed
            // first. The transparent window background lets the layout's own rounded shape show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_basket_delete_discount_confirmation);
            // Back press and taps outside both close the dialog without removing the discount.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            CardView confirmAction = dialog.findViewById(R.id.delete_discount_confirm_action_cv);
            CardView cancelAction = dialog.findViewById(R.id.delete_discount_cancel_action_cv);
            confirmAction.setBackgroundResource(R.drawable.border_grey_rounded);
            cancelAction.setBackgroundResource(R.drawable.border_rounded_gray_background);
            confirmAction.setOnClickListener(new ConfirmRemoveDiscountListener(fragment, dialog));
            cancelAction.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
