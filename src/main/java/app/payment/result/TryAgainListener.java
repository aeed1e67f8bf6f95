/*
 * Retry action of the connection-error dialog. It asks the fragment's presenter to load the stored
 * orderId again, with cookies read anew; any failure, such as a null presenter, is only logged.
 */
package app.payment.result;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class TryAgainListener implements ViewGenerator.TryAgainListener {
    public final PaymentResultFragment fragment;

    public TryAgainListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTryAgain() {
        try {
            fragment.presenter.loadOrder(new SharedPreferencesHelper().getCookies(), fragment.orderId);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
