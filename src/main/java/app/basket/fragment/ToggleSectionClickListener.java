package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class ToggleSectionClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        try {
            // sectionExpanded decides the direction. The keyboard is hidden only when collapsing.
            if (fragment.sectionExpanded) {
                CommonUtils.hideKeyboard(fragment.getActivity());
                fragment.collapseSection();
            } else {
                fragment.expandSection();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ToggleSectionClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
