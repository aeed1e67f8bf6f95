/*
 * Closes the SMS verification screen on click without setting a result, so the caller gets
 * RESULT_CANCELED unless a result was set earlier.
 */
package app.forgetpassword.smsverify;

import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;

public final class SmsVerifyCloseClickListener implements View.OnClickListener {
  public final SmsVerifyActivity activity;

  public SmsVerifyCloseClickListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
      activity.finish();
  }
}
