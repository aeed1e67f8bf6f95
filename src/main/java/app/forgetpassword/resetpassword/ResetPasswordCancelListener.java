/*
 * Cancelling the reset screen's progress dialog dismisses it, sets RESULT_CANCELED and finishes
 * the activity; the dialog is dismissed first so it does not outlive the finishing activity's
 * window.
 */
package app.forgetpassword.resetpassword;

import android.app.Activity;
import android.content.DialogInterface;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;

public final class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
  public final ResetPasswordActivity activity;

  public ResetPasswordCancelListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public final void onCancel(DialogInterface dialog) {
      activity.progressDialog.dismiss();
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
  }
}
