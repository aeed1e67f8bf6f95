/*
 * Retries the reset by simulating a tap on the activity's reset button, which reruns whatever
 * click handler that button has.
 */
package app.forgetpassword.resetpassword;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class ResetPasswordRetryListener implements ViewGenerator.TryAgainListener {
  public final ResetPasswordActivity activity;

  public ResetPasswordRetryListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public final void onTryAgain() {
      try {
          // callOnClick runs the handler synchronously, so exceptions it throws are caught and
          // logged here.
          activity.resetButton.callOnClick();
      }catch (Exception e){
          CommonUtils.log(e);
      }
  }
}
