/*
 * Adapts login results for ForgetPasswordFragment by relaying each outcome to the fragment's
 * cookieCallback.
 */
package account.forgetpassword;

import account.forgetpassword.repository.ForgetPasswordRepository.LoginCallback;

import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

public class LoginCallbackImpl implements LoginCallback {
    public final ForgetPasswordFragment loginFragment;

    public LoginCallbackImpl(ForgetPasswordFragment fragment) {
        loginFragment = fragment;
    }

    /**
     * Only this success path dismisses loadingDialog; the four error methods below forward to
     * cookieCallback without dismissing it here.
     */
    @Override
    public void onCookiesReceived(List<String> cookies) {
        try {
            // The dialog is dismissed before forwarding, so it is gone even if the callback
            // throws; an exception from either step is logged, not rethrown.
            loginFragment.loadingDialog.dismiss();
            loginFragment.cookieCallback.onCookiesReceived(cookies);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onHttpError(int statusCode) {
        loginFragment.cookieCallback.onHttpError(statusCode);
    }

    @Override
    public void onConnectionError() {
        loginFragment.cookieCallback.onConnectionError();
    }

    @Override
    public void onError(String message) {
        loginFragment.cookieCallback.onError(message);
    }

    @Override
    public void onUnAuthorized() {
        loginFragment.cookieCallback.onUnAuthorized();
    }
}
