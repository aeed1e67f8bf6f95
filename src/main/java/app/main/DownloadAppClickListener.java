/*
 * On click, opens the app download URL from CommonUtils through LinkHandler; a null activity
 * throws before any link is opened.
 */
package app.main;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.link.LinkHandler;

import java.util.Objects;

public final class DownloadAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override public final void onClick(View view) {
        Objects.requireNonNull(activity);
        LinkHandler.openLinkInPhone(activity, CommonUtils.DOWNLOAD_APP_URL, true);
    }

    public DownloadAppClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
