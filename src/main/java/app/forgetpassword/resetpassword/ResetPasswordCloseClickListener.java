/*
 * Closes the reset screen on click without setting a result, so the caller gets RESULT_CANCELED
 * unless a result was set earlier.
 */
package app.forgetpassword.resetpassword;

import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;

public final class ResetPasswordCloseClickListener implements View.OnClickListener {
  public final ResetPasswordActivity activity;

  public ResetPasswordCloseClickListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
      activity.finish();
  }
}
