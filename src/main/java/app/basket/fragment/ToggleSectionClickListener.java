/*
 * Opens or closes the discount entry section on click. When discountExpanded is true it calls
 * toggleDiscountSection; otherwise it calls expandDiscountEntry.
 */
package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class ToggleSectionClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        // A throw from either fragment method is logged and not rethrown.
        try {
            // discountExpanded decides the direction. The keyboard is hidden only when collapsing.
            if (fragment.discountExpanded) {
                CommonUtils.hideKeyboard(fragment.getActivity());
                fragment.toggleDiscountSection();
            } else {
                fragment.expandDiscountEntry();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ToggleSectionClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
