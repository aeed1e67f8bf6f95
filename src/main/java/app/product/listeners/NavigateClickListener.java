/*
 * Switches to the basket tab through the fragment's interaction callback on click, and logs any
 * failure instead of letting it propagate.
 */
package app.product.listeners;

import android.view.View;

import app.basket.fragment.BasketFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class NavigateClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public NavigateClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            owner.fragmentInteractionCallback.navigateToTab(BasketFragment.class);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
