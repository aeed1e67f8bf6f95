package app.login;

import ir.talneto.gajmarket.account.model.User;

import app.common.ErrorCallback;

/**
 * Contract shared by the views that allow user authentication.
 * <ul>
 *     <li>A login form</li>
 *     <li>A progress indicator</li>
 *     <li>A user profile view</li>
 *     <li>An incomplete information screen</li>
 * </ul>
 */
public interface LoginView extends ErrorCallback {

    /**
     * Shown when no cookie is stored or the session is unauthorized.
     */
    void showLoginRegister();

    void hideProgress();

    void showProgress();

    void showProfile(User user);

    /**
     * Shown when the profile request reports the user as not registered.
     */
    void showIncompleteInformation();

}
