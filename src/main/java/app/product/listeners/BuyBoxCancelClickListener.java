/*
 * Cancels the fragment's bottomDialog on click, with no null check or catch, so that dialog must
 * be set before the click.
 */
package app.product.listeners;

import android.view.View;

public final class BuyBoxCancelClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public BuyBoxCancelClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.bottomDialog.cancel();
    }
}
