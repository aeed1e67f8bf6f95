/*
 * Calls MainActivity.popToRoot when the user taps the bottom-navigation item that is already
 * selected.
 */
package app.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.talneto.gajmarket.main.MainActivity;

public final class NavItemReselectedListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final MainActivity activity;

    public NavItemReselectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        activity.popToRoot();
    }
}
