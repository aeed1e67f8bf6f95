/*
 * Presenter for the splash screen: checkSession sends the stored cookies to the version repository
 * and maps each callback to the attached view. takeView and dropView bracket the view's lifetime,
 * and every callback checks that a view is still attached, because a response can arrive after
 * dropView has cleared it.
 */
package app.splash.view;

import static java.util.Objects.requireNonNull;

import app.version.repository.DelegatingVersionRepository;
import app.version.repository.VersionRepository;
import ir.talneto.gajmarket.data.models.UserInfoModel;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

public class SplashPresenter implements SplashPresenterContract {

    public final DelegatingVersionRepository repository;

    /**
     * Null whenever no view is attached; set by takeView and cleared by dropView.
     */
    public SplashView view;

    public SplashPresenter(DelegatingVersionRepository repository) {
        this.repository = requireNonNull(repository);
    }

    @Override
    public void takeView(SplashView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    public boolean isMvpNotNull() {
        return view != null;
    }

    @Override
    public void checkSession() {
        // A new SharedPreferencesHelper reads the saved cookies for each check; the anonymous
        // callback holds this presenter until the repository answers.
        repository.loadVersion(new SharedPreferencesHelper().getCookies(), new VersionRepository.VersionCallback() {
            @Override
            public void onCookieVerified(String cookie) {
                if (isMvpNotNull())
                    view.setToken(cookie);
            }

            @Override
            public void onResponse(UserInfoModel userInfo) {
                // userInfo is used without a null check, so the repository must not pass null; a
                // true user flag shows the user info, while false goes straight to home.
                if (!isMvpNotNull())
                    return;
                // A forced update keeps the user on the update screen; otherwise home opens.
                if (userInfo.isUserFlag())
                    view.showUserInfo(userInfo);
                else
                    view.navigateToHome();
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull())
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull())
                    view.onUnAuthorized();
            }
        });
    }
}
