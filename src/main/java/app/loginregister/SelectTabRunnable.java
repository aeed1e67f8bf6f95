/*
 * Selects one tab of the fragment's TabLayout when run.
 */
package app.loginregister;

public final class SelectTabRunnable implements Runnable {
    public final LoginRegisterFragment fragment;

    public final int tabIndex;

    @Override public final void run() {
        // Needs tabLayout set by onViewCreated and an in-range index, since getTabAt returns null
        // otherwise.
        fragment.tabLayout.getTabAt(tabIndex).select();
    }

    public SelectTabRunnable(LoginRegisterFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }
}
