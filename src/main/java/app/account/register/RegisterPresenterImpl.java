/*
 * Presenter for registration. It holds a nullable view and sends requests through the repository's
 * remote source. register wraps the caller's callback in a relay: cookies go to the caller, while
 * every error outcome goes to whichever view is attached when the result arrives. Because the
 * relay reads the view at callback time, results that come after dropView are discarded.
 */
package app.account.register;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import app.account.profile.contract.ProfileContract;
import app.account.profile.contract.ProfileRepository;
import app.common.ErrorCallback;

public class RegisterPresenterImpl implements RegisterPresenter {

    @Nullable
    public RegisterView view;
    public final ProfileRepository api;

    public RegisterPresenterImpl(ProfileRepository api) {
        this.api = Objects.requireNonNull(api);
    }

    @Override
    public void takeView(@NonNull RegisterView view) {
        this.view = view;
    }

    @Override
    public void register(String cookies, String body, ProfileContract.RegisterCallback callback) {
        final ProfileContract.RegisterCallback relay = new ProfileContract.RegisterCallback() {
            @Override
            public void onHttpError(int responseCode) {
                RegisterView view = RegisterPresenterImpl.this.view;
                if (view != null) {
                    // Only 400 and 500 are mapped, to invalid username and server error; any other
                    // code makes no view call.
                    if (responseCode == 400) {
                        view.onUsernameInvalid();
                    } else if (responseCode == 500) {
                        view.onServerError();
                    }
                }
            }

            @Override
            public void onCookiesReceived(List<String> cookies) {
                // Cookies go to the caller's callback, not to the view, even when no view is
                // attached.
                callback.onCookiesReceived(cookies);
            }

            @Override
            public void onConnectionError() {
                ErrorCallback errorView = RegisterPresenterImpl.this.view;
                if (errorView != null) {
                    errorView.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                ErrorCallback errorView = RegisterPresenterImpl.this.view;
                if (errorView != null) {
                    errorView.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                ErrorCallback errorView = RegisterPresenterImpl.this.view;
                if (errorView != null) {
                    errorView.onUnAuthorized();
                }
            }
        };
        // remoteSource.register takes its arguments in a different order from this method:
        // cookies, callback, then body.
        api.remoteSource.register(cookies, relay, body);
    }

    @Override
    public void dropView() {
        view = null;
    }


}
