/*
 * Retry handler for the connection error dialog built in LoginFragment.onConnectionError: shows
 * the fragment's loading dialog again and reruns presenter.login with the stored cookies, logging
 * any exception.
 */
package app.login;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class LoginTryAgainListener implements ViewGenerator.TryAgainListener {
    public final LoginFragment fragment;

    public LoginTryAgainListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onTryAgain() {
        try {
            fragment.progressDialog.show();
            fragment.presenter.login(fragment.preferences.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
