/*
 * Runnable that moves the tab strip's indicator to the stored top index and selects that tab. It
 * is posted so it runs once the tabs exist; a missing index makes getTabAt return null.
 */
package app.categories.menu;

public final class TabSelectRunnable implements Runnable {

    public final CategoriesFragment fragment;

    public TabSelectRunnable(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.tabLayout.setScrollPosition(
                CategoriesFragment.selectedTopIndex,
                0.0F,
                true,
                true
        );
        fragment.tabLayout.getTabAt(CategoriesFragment.selectedTopIndex).select();
    }
}
