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
     * Calls goBack, then navigateToTab with HomeFragment, on the interaction callback in that
     * order; a failure in either is only logged.
     */
    public final void onClick(View v) {
        try {
            fragment.fragmentInteractionCallback.goBack();
            fragment.fragmentInteractionCallback.navigateToTab(HomeFragment.class);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
