/*
 * Forwards logout failures from the interactor to whatever ProfileView the presenter holds when
 * each callback fires. If the fragment has already detached through dropView, the failure is
 * silently dropped.
 */
package app.profile.view;

import app.account.logout.LogoutInteractor;

public class ProfileCallbackRelay implements LogoutInteractor.LogoutCallback {

    /*
    * For Logout API
    * */

    public final ProfilePresenter presenter;

    public ProfileCallbackRelay(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnectionError() {
        if(presenter.view != null) presenter.view.onConnectionError();
    }

    @Override
    public void onError(String msg) {
        if(presenter.view != null)presenter.view.onError(msg);
    }

    @Override
    public void onUnAuthorized() {
        if(presenter.view != null)presenter.view.onUnAuthorized();
    }
}
