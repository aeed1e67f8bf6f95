/*
 * Cancels the fragment's combination dialog on click; DialogShowListener attaches it to that
 * dialog's close button.
 */
package app.product.listeners;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public DialogCancelClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.combinationDialog.cancel();
    }
}
