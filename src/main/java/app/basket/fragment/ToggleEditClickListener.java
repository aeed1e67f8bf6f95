/*
 * Opens or closes the gift card entry area on click, handing the change to the fragment's expand
 * and collapse methods.
 */
package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class ToggleEditClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        // Any exception from the toggle is only logged, so the click has no further effect.
        try {
            // giftCardExpanded decides the direction. The keyboard is hidden before closing so no input
            // stays open.
            if (fragment.giftCardExpanded) {
                CommonUtils.hideKeyboard(fragment.getActivity());
                fragment.collapseGiftCardEntry();
            } else {
                fragment.expandGiftCardEntry();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ToggleEditClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
