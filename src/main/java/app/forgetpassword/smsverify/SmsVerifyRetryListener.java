/*
 * Retries verification by simulating a tap on the confirm button; exceptions from that button's
 * handler propagate to the caller.
 */
package app.forgetpassword.smsverify;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class SmsVerifyRetryListener implements ViewGenerator.TryAgainListener {
  public final SmsVerifyActivity activity;

  public SmsVerifyRetryListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onTryAgain() {
      activity.confirmButton.callOnClick();
  }
}
