package app.main;

import ir.talneto.gajmarket.main.MainActivity;

import app.basket.fragment.BasketFragment;

/**
 * Records update availability and shows or hides the update toast.
 */
public final class AppUpdateListener implements l.g.a.g.a.h.b {
    public final MainActivity activity;

    @Override public final void e(Object info) {
        MainActivity activity = this.activity;
        l.g.a.g.a.a.a appUpdateInfo = (l.g.a.g.a.a.a) info;
        activity.getClass();
        // 2: an update is available
        if (appUpdateInfo.m() == 2) {
            activity.updateAvailable = true;
            // A new version code resets the user's dismissal count to 0, so each version starts
            // fresh.
            if (appUpdateInfo.a() != activity.preferencesHelper.getInt("app_update_available_version_code")) {
                activity.preferencesHelper.putInt("app_update_available_version_code", appUpdateInfo.a());
                activity.preferencesHelper.putInt("number_of_closing_update_toast_by_user", 0);
            }
            // While the basket screen is current, the toast is hidden rather than shown.
            if (activity.currentFragment.getClass() == BasketFragment.class) activity.hideUpdateToast(false);
            else activity.showUpdateToast();
        } else activity.updateAvailable = false;
    }

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
}
