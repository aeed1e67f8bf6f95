/*
 * Presenter for LoginView adding login, which takes a cookie string.
 */
package app.login;

import app.common.Presenter;

public interface LoginPresenter extends Presenter<LoginView> {
    void login(String cookies);
}
