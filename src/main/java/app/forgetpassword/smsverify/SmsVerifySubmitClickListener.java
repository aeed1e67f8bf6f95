/*
 * Submits the entered verification code on click, but only when the activity reports the code
 * complete. It sends the customer id and the code as JSON, with the stored cookies, to the
 * presenter.
 */
package app.forgetpassword.smsverify;

import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsVerifySubmitClickListener implements View.OnClickListener {
  public final SmsVerifyActivity activity;

  public SmsVerifySubmitClickListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
      try {
          if (activity.isCodeComplete()) {
              JSONObject jsonObject = new JSONObject();
              try {
                  jsonObject.put("customerId",activity.customerId);
                  jsonObject.put("verificationCode",activity.getVerificationCode());
                  // The dialog is shown only after both keys are set, so a JSONException skips
                  // both the dialog and the request; other exceptions are logged by the outer
                  // catch.
                  activity.loadingDialog.show();
                  activity.presenter.verifyCode(activity.preferencesHelper.getCookies(), jsonObject.toString());
              } catch (JSONException e) {
                  e.printStackTrace();
              }
          }
      }catch (Exception e){
          CommonUtils.log(e);
      }
  }
}
