package app.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.talneto.gajmarket.main.MainActivity;

/**
 * Holds the activity for bottom-navigation reselection; no callback body here.
 */
public final class NavItemReselectedListener implements BottomNavigationView.a {
    public final MainActivity activity;

    public NavItemReselectedListener(MainActivity activity) {
        this.activity = activity;
    }
}
