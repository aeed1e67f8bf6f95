/*
 * Handles registration results for LoginRegisterActivity; its type matches
 * LoginRegisterFragment.registerCallback. On success it saves the cookies and launches
 * IncompleteInformationActivity for a result instead of closing, and on any failure it only sets
 * RESULT_CANCELED.
 */
package app.loginregister;

import android.app.Activity;

import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

import app.account.profile.contract.ProfileContract;

public class LoginResultCallback implements ProfileContract.RegisterCallback {

    public final LoginRegisterActivity activity;

    public LoginResultCallback(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpError(int statusCode) {
        try {
            // statusCode is unused; every HTTP error gives the same cancelled result.
            activity.setResult(Activity.RESULT_CANCELED);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCookiesReceived(List<String> cookies) {
        try {
            activity.preferencesHelper.setCookies(cookies);
            // The activity's onActivityResult receives request code 291 for this launch; no result
            // or finish is set here, so this screen stays underneath.
            activity.startActivityForResult(IncompleteInformationActivity.newIntent(activity, null), 291);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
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
}
