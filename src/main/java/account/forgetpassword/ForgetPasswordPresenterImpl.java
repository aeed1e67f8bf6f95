/*
 * Forwards forget-password and login requests to the repository delegate and relays each outcome
 * to the currently attached LoginView. takeView and dropView swap one mutable view reference, and
 * every relayed result checks it for null, so results arriving while no view is attached are
 * discarded. Login cookies bypass the view and go to the caller's own callback.
 */
package account.forgetpassword;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;

import java.util.List;

import javax.inject.Inject;

import account.forgetpassword.repository.ForgetPasswordRepository;
import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;
import dagger.internal.Preconditions;

public class ForgetPasswordPresenterImpl implements AuthRemoteDataSource {

    /**
     * The constructor rejects null with checkNotNull, so a missing binding fails when the
     * presenter is built rather than on the first request.
     */
    public final ForgetPasswordRepositoryDelegate repository;

    /**
     * Read when each response arrives, not when the request is sent, so a view attached in between
     * receives results of earlier requests.
     */
    public LoginView view;

    @Inject
    public ForgetPasswordPresenterImpl(ForgetPasswordRepositoryDelegate repository) {
        this.repository = Preconditions.checkNotNull(repository);
    }


    @Override
    public void takeView(LoginView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void recoverPassword(String url, String credentials) {

        // credentials becomes the request body unchanged; the callback maps each repository
        // outcome to the view method of matching meaning.
        repository.requestRecovery(url, new ForgetPasswordRepository.RecoveryCallback() {
            @Override
            public void onRecoverySuccess(ForgetPassword forgetPassword) {
                if (view != null) {
                    view.onPasswordRecovered(forgetPassword);
                }
            }

            @Override
            public void onRecoveryFailed() {
                if (view != null) {
                    view.onRecoveryFailed();
                }
            }

            @Override
            public void onConnectionError() {
                if (view != null) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (view != null) {
                    view.onUnAuthorized();
                }

            }

        }, credentials);
    }

    @Override
    public void login(String url, String credentials, ForgetPasswordRepository.LoginCallback callback) {

        repository.login(url, new ForgetPasswordRepository.LoginCallback() {
            @Override
            public void onCookiesReceived(List<String> cookies) {
                // Called without a null check, so callers of login must pass a non-null callback.
                callback.onCookiesReceived(cookies);
            }

            @Override
            public void onHttpError(int httpCode) {
                // Every HTTP error code collapses to username-not-found and the code is dropped; a
                // 404 and a 500 both end in onUsernameNotFound.
                if (view != null) {
                    view.onUsernameNotFound();
                }
            }

            @Override
            public void onConnectionError() {
                if (view != null) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (view != null) {
                    view.onUnAuthorized();
                }
            }
        }, credentials);

    }
}
