package ir.talneto.gajmarket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.talneto.gajmarket.data.models.UserInfoModel;
import ir.talneto.gajmarket.utils.CommonUtils;

/**
 * Confirming the forced update opens the new version's download page outside the app.
 */
public final class UserInfoConfirmClickListener implements View.OnClickListener {
    public final Activity activity;
    public final UserInfoModel userInfo;

    public UserInfoConfirmClickListener(Activity activity, UserInfoModel userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        // Without a page in the answer, the app's own download page is opened.
        String page = userInfo != null && userInfo.getUserPage() != null ? userInfo.getUserPage() : CommonUtils.DOWNLOAD_APP_URL;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
