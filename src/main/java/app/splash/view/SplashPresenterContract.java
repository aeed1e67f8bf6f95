/*
 * Splash presenter contract: the generic view lifecycle plus a session check the view can trigger.
 */
package app.splash.view;

import app.common.Presenter;

public interface SplashPresenterContract extends Presenter<SplashView> {
    void checkSession();
}
