/*
 * Dismisses the update toast and counts dismissals in preferences, so a stored 2 becomes 3;
 * AppUpdateListener resets the count when a newer version appears.
 */
package app.main;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;

public final class CloseUpdateToastClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override public final void onClick(View view) {
        activity.hideUpdateToast(true);
        int closingUpdateToastByUser = activity.preferencesHelper.getInt("number_of_closing_update_toast_by_user");
        activity.preferencesHelper.putInt("number_of_closing_update_toast_by_user", ++closingUpdateToastByUser);
        // Marks on the activity that the user dismissed the update offer.
        activity.skipUpdate = true;
    }

    public CloseUpdateToastClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
