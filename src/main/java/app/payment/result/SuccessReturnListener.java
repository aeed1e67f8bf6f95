package app.payment.result;

import android.view.View;

import app.base.BaseFragment;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class SuccessReturnListener implements View.OnClickListener {
    public final PaymentResultFragment fragment;

    public SuccessReturnListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls X, then F1 with HomeFragment, on the interaction callback in that order; a failure in
     * either is only logged.
     */
    public final void onClick(View v) {
        try {
            fragment.fragmentInteractionCallback.X();
            fragment.fragmentInteractionCallback.F1(HomeFragment.class);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
