/*
 * Retry handler for the connection-error dialog. It clears the fragment's tabs and tab listeners,
 * shows the loading dialog if it is not already visible, and requests the menus again with the
 * stored cookies.
 */
package app.categories.menu;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class ReloadOnTryAgainListener implements ViewGenerator.TryAgainListener {

    public final CategoriesFragment fragment;

    public ReloadOnTryAgainListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTryAgain() {
        try {
            fragment.tabLayout.clearOnTabSelectedListeners();
            fragment.tabLayout.removeAllTabs();
            if (fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
                fragment.progressDialog.show();
            }
            // loaded stays as it was; onTopMenusLoaded sets it once the retry succeeds.
            fragment.presenter.loadMenus(fragment.preferences.getCookies());
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
