/*
 * Play Core update-check success handler for MainActivity: it records whether an update exists,
 * resets the user's toast-close count when a new version code appears, and shows the update toast
 * unless the basket screen is current.
 */
package app.main;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import ir.talneto.gajmarket.main.MainActivity;

import app.basket.fragment.BasketFragment;

import java.util.Objects;

public final class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        Objects.requireNonNull(activity);
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            activity.updateAvailable = true;
            // Example: stored 40, available 41 stores 41 and resets the close count to 0; a later
            // check still at 41 keeps the count CloseUpdateToastClickListener has been raising.
            if (appUpdateInfo.availableVersionCode() != activity.preferencesHelper.getInt("app_update_available_version_code")) {
                activity.preferencesHelper.putInt("app_update_available_version_code", appUpdateInfo.availableVersionCode());
                activity.preferencesHelper.putInt("number_of_closing_update_toast_by_user", 0);
            }
            // Exact class match, so a subclass of BasketFragment still gets the toast.
            if (activity.currentFragment.getClass() == BasketFragment.class) activity.hideUpdateToast(false);
            else activity.showUpdateToast();
        } else activity.updateAvailable = false;
    }

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
}
