/*
 * Selects the first tab of a TabLayout when run; the layout must hold at least one tab, or
 * getTabAt returns null.
 */
package account.forgetpassword;

import com.google.android.material.tabs.TabLayout;

public final class SelectFirstTabRunnable implements Runnable {
    public final TabLayout tabLayout;

    @Override
    public final void run() {
        this.tabLayout.getTabAt(0).select();
    }

    public SelectFirstTabRunnable(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
