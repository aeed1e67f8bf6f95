package app.account.register;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import app.account.profile.contract.ProfileContract;
import app.account.profile.contract.ProfileRepository;
import app.common.ErrorCallback;

/**
 * Forwards registration results to the attached view. Once dropView runs, only cookie delivery
 * still reaches anyone.
 */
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
    public void register(String auth_id, String body, ProfileContract.RegisterCallback callback) {
        final ProfileContract.RegisterCallback callback1 = new ProfileContract.RegisterCallback() {
            @Override
            public void onHttpError(int responseCode) {
                RegisterView view = RegisterPresenterImpl.this.view;
                if (view != null) {
                    // Only 400 and 500 reach the view. Every other HTTP code is ignored.
                    if (responseCode == 400) {
                        view.onUsernameInvalid();
                    } else if (responseCode == 500) {
                        view.onServerError();
                    }
                }
            }

            @Override
            public void onCookiesReceived(List<String> cookies) {
                // Cookies go to the caller's callback, not the view, so they are delivered even
                // after dropView.
                callback.onCookiesReceived(cookies);
            }

            @Override
            public void onConnectionError() {
                // Errors are forwarded only while a view is attached. Otherwise they are dropped.
                ErrorCallback e = RegisterPresenterImpl.this.view;
                if ((e) != null) {
                    e.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                ErrorCallback e = RegisterPresenterImpl.this.view;
                if ((e) != null) {
                    e.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                ErrorCallback e = RegisterPresenterImpl.this.view;
                if ((e) != null) {
                    e.onUnAuthorized();
                }
            }
        };
        // The order differs from this method's own parameters: the body goes last here.
        api.remoteSource.register(auth_id, callback1, body);
    }

    @Override
    public void dropView() {
        view = null;
    }


}
