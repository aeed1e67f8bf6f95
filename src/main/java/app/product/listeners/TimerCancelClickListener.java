/*
 * Cancels the fragment's notifyDialog on click, with no null check, so that dialog must be set
 * first.
 */
package app.product.listeners;

import android.view.View;

public final class TimerCancelClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public TimerCancelClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.notifyDialog.cancel();
    }
}
