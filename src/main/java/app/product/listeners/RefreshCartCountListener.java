package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

/**
 * Loads the user through the presenter with the stored cookies, so the notify-me dialog can open.
 * Failures are logged instead of thrown.
 */
public final class RefreshCartCountListener implements View.OnClickListener {

    public final ProductFragment fragment;

    public RefreshCartCountListener(ProductFragment productFragment) {
        super();
        fragment = productFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            fragment.presenter.loadUser(new SharedPreferencesHelper().getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

}
