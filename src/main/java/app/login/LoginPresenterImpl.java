/*
 * Turns a saved cookie string into a LoginView screen: a null cookie goes straight to
 * showLoginRegister, otherwise progress is shown and the repository's localSource loads the
 * profile through a ProfileFallbackCallback that wraps the outcome callback together with the
 * repository and cookie. Each outcome maps to one or more view calls plus hideProgress. The view
 * reference, set by takeView and cleared by dropView, is checked before every view call, so
 * outcomes arriving after dropView are dropped.
 */
package app.login;

import ir.talneto.gajmarket.account.model.User;

import app.account.profile.contract.ProfileRepository;
import app.account.profile.contract.ProfileContract.ProfileCallback;
import app.account.profile.contract.ProfileFallbackCallback;

/**
 * Listens to user actions from the UI ({@link LoginFragment}), retrieves the data and updates
 * the UI as required.
 */
public class LoginPresenterImpl implements LoginPresenter {

    public LoginView view;
    public final ProfileRepository interactor;

    public LoginPresenterImpl(ProfileRepository interactor) {
        this.interactor = interactor;
    }

    /**
     * Gets the user profile information, if a user is currently signed in.
     */
    public void login(String cookie) {
        if (cookie == null) {
            if (view != null) {
                view.showLoginRegister();
            }
        } else {
            if (isMvpNotNull()) {
                view.showProgress();
            }
            final ProfileCallback callback = new ProfileCallback() {
                @Override
                public void onUserLoaded(User user) {
                    if (isMvpNotNull()) {
                        view.showProfile(user);
                        view.hideProgress();
                    }
                }

                @Override
                public void onDataNotAvailable() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        // No profile is available for this cookie: fall back to login/register.
                        view.showLoginRegister();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.onConnectionError();
                        view.hideProgress();
                    }
                }

                @Override
                public void onNotRegistered() {
                    // A cookie whose user is not registered leads to the incomplete-information
                    // activity; LoginFragment calls login again when that returns RESULT_OK.
                    if (isMvpNotNull()) {
                        view.showIncompleteInformation();
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isMvpNotNull()) {
                        view.onError(errorMessage);
                        view.hideProgress();
                    }
                }

                @Override
                public void onUnAuthorized() {
                    // The view's onUnAuthorized runs only after the switch to login/register has
                    // been requested.
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.showLoginRegister();
                        view.onUnAuthorized();
                    }
                }
            };
            // Loading starts from localSource; callback is only handed over inside the wrapper,
            // which is also given the repository and the cookie.
            interactor.localSource.loadProfile(cookie, new ProfileFallbackCallback(interactor, callback, cookie));
        }
    }

    @Override
    public void takeView(final LoginView loginView) {
        view = loginView;
    }

    @Override
    public void dropView() {
        view = null;
    }

    public boolean isMvpNotNull() {
        return view != null;
    }
}
