/*
 * Reissues logout when the user taps retry on the connection-error dialog. It repeats
 * LogoutClickListener's steps: show the loading dialog, read the stored cookie, and call the
 * delegate's logout with a fresh ProfileCallbackRelay. Exceptions are logged and swallowed.
 */
package app.profile.view;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {

    public final ProfileFragment fragment;

    public RetryListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTryAgain() {
        try {

            fragment.loadingDialog.show();
            ProfilePresenter presenter = fragment.presenter;
            ProfileCallbackRelay callback = new ProfileCallbackRelay(presenter);
            String cookie = fragment.preferences.getCookies();
            presenter.repository.delegate.logout(cookie, callback);

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
