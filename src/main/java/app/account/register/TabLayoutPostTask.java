/*
 * Runnable posted to a TabLayout that selects its second tab. The layout needs at least two tabs,
 * since getTabAt(1) returns null otherwise.
 */
package app.account.register;

import com.google.android.material.tabs.TabLayout;

final class TabLayoutPostTask implements Runnable {
    private final TabLayout tabLayout;

    TabLayoutPostTask(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        tabLayout.getTabAt(1).select();
    }
}
