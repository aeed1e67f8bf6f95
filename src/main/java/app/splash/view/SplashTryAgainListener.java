/*
 * Try-again handler for the splash screen that reruns the session check through the activity's
 * presenter, so a retry repeats the same cookie and version request.
 */
package app.splash.view;

import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class SplashTryAgainListener implements ViewGenerator.TryAgainListener {

    public final SplashActivity activity;

    public SplashTryAgainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTryAgain() {
        activity.presenter.checkSession();
    }
}
