/*
 * Resends the verification code on click, reaching the activity through the resend timer that owns
 * this listener.
 */
package app.forgetpassword.smsverify;

import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsVerifyResendClickListener implements View.OnClickListener {
  public final SmsVerifyActivity.ResendTimer owner;

  public SmsVerifyResendClickListener(SmsVerifyActivity.ResendTimer owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View v) {
      // The loading dialog is shown before the body is built. The body is {"username":
      // <username>}, and a null username leaves the key out, giving {}.
      owner.activity.loadingDialog.show();
      try {
          JSONObject object = new JSONObject();
          object.put("username", owner.activity.username);
          owner.activity.presenter.requestCode(owner.activity.preferencesHelper.getCookies(), object.toString());
      } catch (JSONException e) {
          CommonUtils.log(e);
      }
  }
}
