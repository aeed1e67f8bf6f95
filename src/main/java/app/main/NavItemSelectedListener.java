/*
 * Maps each of the five bottom-navigation item ids to the tab key that MainActivity.switchTab
 * receives.
 */
package app.main;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.talneto.gajmarket.R;

import ir.talneto.gajmarket.main.MainActivity;

/**
 * Switches MainActivity to the tab of the selected bottom-navigation item.
 */
public final class NavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets BottomNavigationView show the item as selected; an unknown id
        // returns false, so the selection stays where it was and no tab switch happens.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                activity.switchTab("tab_home");
                return true;
            case R.id.navigation_categories:
                activity.switchTab("tab_categories");
                return true;
            case R.id.navigation_basket:
                activity.switchTab("tab_basket");
                return true;
            case R.id.navigation_search:
                activity.switchTab("tab_search");
                return true;
            case R.id.navigation_user:
                activity.switchTab("tab_account");
                return true;
            default:
                return false;
        }
    }
}
