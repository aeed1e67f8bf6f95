/*
 * Starts logout once the user confirms: shows the loading dialog, reads the stored cookie and
 * passes it to the presenter's logout interactor, with a ProfileCallbackRelay routing the reply
 * back.
 */
package app.profile.view;

import android.view.View;

public final class LogoutClickListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        fragment.loadingDialog.show();
        ProfilePresenter presenter = fragment.presenter;
        String cookie = fragment.preferences.getCookies();

        presenter.repository.delegate.logout(cookie, new ProfileCallbackRelay(presenter));
    }
}
