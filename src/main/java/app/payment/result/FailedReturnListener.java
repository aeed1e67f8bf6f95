package app.payment.result;

import android.view.View;

import app.base.BaseFragment;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class FailedReturnListener implements View.OnClickListener {
    public final PaymentResultFragment fragment;

    public FailedReturnListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same steps as the success return button: goBack, then navigateToTab with HomeFragment;
     * exceptions are logged rather than propagated.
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
