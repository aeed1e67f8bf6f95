/*
 * Submits the new password when the reset button is tapped. Once the activity's inputs validate,
 * it takes the customer id and verification code from the launching intent and builds a JSON body
 * with the new password. It then shows the progress dialog and passes that body, with the stored
 * cookies, to the presenter.
 */
package app.forgetpassword.resetpassword;

import android.os.Bundle;
import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import org.json.JSONObject;

public final class ResetPasswordSubmitClickListener implements View.OnClickListener {
  public final ResetPasswordActivity activity;

  public ResetPasswordSubmitClickListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
      try {
          if (activity.validateInputs()) {
              Bundle extras = activity.getIntent().getExtras();
              // Without extras, the previous resetCode and resetMessage stay in place. A missing
              // key yields null, and JSONObject.put with a null value leaves that key out of the
              // body.
              if (extras != null) {
                  activity.resetCode = extras.getString("customerId");
                  activity.resetMessage = extras.getString("getValidVerifyCode");
              }
              // For example, password abc123, id 42 and code 9876 give the body
              // {"newPassword":"abc123","customerId":"42","verificationCode":"9876"}.
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("newPassword", activity.newPasswordEditText.getText().toString());
              jsonObject.put("customerId", activity.resetCode);
              jsonObject.put("verificationCode", activity.resetMessage);

              activity.progressDialog.show();
              SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper();
              activity.presenter.resetPassword(preferencesHelper.getCookies(), jsonObject.toString());
          }
      }catch (Exception e){
          CommonUtils.log(e);
      }
  }
}
