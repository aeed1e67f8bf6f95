/*
 * Finishes the splash activity whenever the dialog it is attached to is cancelled, for example by
 * the back button, so cancelling leaves the screen.
 */
package app.splash.view;

import android.content.DialogInterface;

import ir.talneto.gajmarket.splash.SplashActivity;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
