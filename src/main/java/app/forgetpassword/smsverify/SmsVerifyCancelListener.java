/*
 * Cancelling the SMS screen's loading dialog dismisses it, sets RESULT_CANCELED and finishes the
 * activity; the dialog is dismissed first so it does not outlive the finishing activity's window.
 */
package app.forgetpassword.smsverify;

import android.app.Activity;
import android.content.DialogInterface;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;

public final class SmsVerifyCancelListener implements DialogInterface.OnCancelListener {
  public final SmsVerifyActivity activity;

  public SmsVerifyCancelListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onCancel(DialogInterface dialog) {
      activity.loadingDialog.dismiss();
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
  }
}
