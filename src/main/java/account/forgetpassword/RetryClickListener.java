/*
 * Retry handler that repeats the pending request by clicking its button again.
 */
package account.forgetpassword;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryClickListener implements ViewGenerator.TryAgainListener {
    public final ForgetPasswordFragment loginFragment;

    // Repeats the request that was pending: 1 is password recovery, 0 is login
    @Override
    public final void onTryAgain() {
        try {
            int i = loginFragment.pendingRequest;
            if (i == 1) {
                // loginCard is the recovery dialog's submit button stored by
                // ShowRecoveryDialogListener; the click re-validates input and shows the loading
                // dialog again. Any other pendingRequest value does nothing.
                loginFragment.loginCard.callOnClick();
            } else if (i == 0) {
                loginFragment.loginButton.callOnClick();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public RetryClickListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.loginFragment = forgetPasswordFragment;
    }
}
