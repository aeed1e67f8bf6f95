/*
 * Value callback that waits for an asynchronous cookie operation to report back, writes the cookie
 * store out with flush, and then rebuilds the browser activity's web view.
 */
package app.browser.listeners;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import ir.talneto.gajmarket.browser.BrowserActivity;

public final class CookieFlushCallback implements ValueCallback {

    public final BrowserActivity activity;
    
    public CookieFlushCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        CookieManager.getInstance().flush();
        activity.setupWebView();
    }
}
