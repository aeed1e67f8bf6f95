/*
 * Reloads the basket through the fragment when the retry control is clicked, the same action as
 * RetryFooterClickListener.
 */
package app.basket.fragment;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.reloadBasket();
    }

    public RetryClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
