/*
 * Click handler that finishes UserInformationActivity directly, without going through
 * onBackPressed, so any back handling that activity defines is skipped.
 */
package app.account.information.click;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final UserInformationActivity activity;


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public FinishClickListener(UserInformationActivity activity) {
        this.activity = activity;
    }
}
