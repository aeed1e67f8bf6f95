package app.main;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.talneto.gajmarket.main.MainActivity;

/**
 * Holds the activity for bottom-navigation selection; no callback body here.
 */
public final class NavItemSelectedListener implements BottomNavigationView.b {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }
}
