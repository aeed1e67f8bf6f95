/*
 * Retry action for the connection-error dialog: it reattaches the fragment to its presenter,
 * resets the views through initViews, and reloads addresses for the current foreign or inside
 * type, logging any failure.
 */
package app.basket.address;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryAddressListener implements ViewGenerator.TryAgainListener {
    public final BasketAddressFragment fragment;

    public RetryAddressListener(BasketAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTryAgain() {
        try {
            // takeView must come first, because loadAddresses does nothing while no view is
            // attached.
            fragment.presenter.takeView(fragment);
            fragment.initViews(fragment.getView());
            fragment.presenter.loadAddresses(fragment.preferences.getCookies(), MainActivity.foreignSell ? CommonUtils.AddressType.FOREIGN : CommonUtils.AddressType.INSIDE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
