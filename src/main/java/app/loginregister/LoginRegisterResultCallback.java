/*
 * Handles login results for LoginRegisterActivity: received cookies are saved to preferences and
 * the activity closes with RESULT_OK, while every failure only sets RESULT_CANCELED and leaves the
 * activity open. Its type matches LoginRegisterFragment.loginCallback.
 */
package app.loginregister;

import android.app.Activity;

import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

import account.forgetpassword.repository.ForgetPasswordRepository;

public class LoginRegisterResultCallback implements ForgetPasswordRepository.LoginCallback {

    public final LoginRegisterActivity activity;

    public LoginRegisterResultCallback(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCookiesReceived(List<String> cookies) {
        try {
            // Saving comes first; if it throws, the catch skips setResult and finish, so the
            // screen stays open.
            activity.preferencesHelper.setCookies(cookies);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onHttpError(int statusCode) {
        try {
            // The status code is ignored; any HTTP error maps to the same cancelled result.
            activity.setResult(Activity.RESULT_CANCELED);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {
        activity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onUnAuthorized() {
        activity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onConnectionError() {
        try {
            activity.setResult(Activity.RESULT_CANCELED);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
