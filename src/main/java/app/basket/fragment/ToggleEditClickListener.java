package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class ToggleEditClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        try {
            // editing decides the direction. The keyboard is hidden before closing so no input
            // stays open.
            if (fragment.editing) {
                CommonUtils.hideKeyboard(fragment.getActivity());
                fragment.closeEditing();
            } else {
                fragment.openEditing();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ToggleEditClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
