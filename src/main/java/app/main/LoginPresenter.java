/*
 * Presenter for an AuthView that adds a fetchVersion request taking a code.
 */
package app.main;

import app.common.Presenter;

public interface LoginPresenter extends Presenter<AuthView> {
    void fetchVersion(String code);
}
