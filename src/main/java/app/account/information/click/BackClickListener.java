/*
 * Click handler that hands the click to UserInformationActivity.onBackPressed, so the activity's
 * normal back handling runs instead of a direct finish.
 */
package app.account.information.click;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;

public final class BackClickListener implements View.OnClickListener {

    public final UserInformationActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BackClickListener(UserInformationActivity activity) {
        this.activity = activity;
    }
}
