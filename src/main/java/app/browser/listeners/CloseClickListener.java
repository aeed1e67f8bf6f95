/*
 * Click listener that finishes the browser activity it holds whenever the attached view is tapped,
 * closing that screen.
 */
package app.browser.listeners;

import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public CloseClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
