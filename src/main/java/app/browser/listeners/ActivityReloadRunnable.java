/*
 * Runnable that rebuilds the browser activity's web view by calling its setupWebView method
 * whenever it is run.
 */
package app.browser.listeners;

import ir.talneto.gajmarket.browser.BrowserActivity;

public final class ActivityReloadRunnable implements Runnable {

    public final BrowserActivity activity;

    public ActivityReloadRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setupWebView();
    }
}
