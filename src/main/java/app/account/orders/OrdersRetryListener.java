/*
 * Retry action for the connection-error dialog: it shows the fragment's loading dialog again and
 * repeats the order load with the stored cookies, logging any failure instead of throwing it.
 */
package app.account.orders;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class OrdersRetryListener implements ViewGenerator.TryAgainListener {
    public final OrdersFragment fragment;

    public OrdersRetryListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTryAgain() {
        try {
            this.fragment.progressDialog.show();
            this.fragment.mPresenter.loadOrders(this.fragment.sharedPreferencesHelper.getCookies());
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
