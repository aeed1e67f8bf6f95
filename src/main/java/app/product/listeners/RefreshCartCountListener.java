package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

/**
 * Reloads the product through the presenter with the stored cookies. Failures are logged instead
 * of thrown.
 */
public final class RefreshCartCountListener implements View.OnClickListener {

    public final ProductFragment fragment;

    public RefreshCartCountListener(ProductFragment productFragment) {
        super();
        fragment = productFragment;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment productFragment = fragment;
        try {
            productFragment.presenter.loadProduct(new SharedPreferencesHelper().getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

}
