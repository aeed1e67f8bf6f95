/*
 * When the combination dialog is shown, this finds the dialog's close button and gives it a
 * DialogCancelClickListener, which cancels the same dialog.
 */
package app.product.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatImageView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ProductFragment owner;

    public DialogShowListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            // The lookup runs in onShow, after the dialog has its content; if the button is
            // absent, the call below fails and the error is only logged.
            AppCompatImageView combinationCloseBtn = owner.combinationDialog.findViewById(R.id.product_combination_close_btn);
            combinationCloseBtn.setOnClickListener(new DialogCancelClickListener(owner));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
