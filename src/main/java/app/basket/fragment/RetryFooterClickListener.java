/*
 * Footer retry button handler that calls reloadBasket on the fragment, the same action as
 * RetryClickListener, with no error handling of its own.
 */
package app.basket.fragment;

import android.view.View;

public final class RetryFooterClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.reloadBasket();
    }

    public RetryFooterClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
