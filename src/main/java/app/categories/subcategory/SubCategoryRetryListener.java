/*
 * Retry action for the connection-error dialog. It repeats the fragment's load with the fragment's
 * current dialog and key and with cookies read again at that moment, so a changed cookie value is
 * used on retry.
 */
package app.categories.subcategory;

import ir.talneto.gajmarket.utils.ViewGenerator;

public final class SubCategoryRetryListener implements ViewGenerator.TryAgainListener {
    public final SubCategoryFragment fragment;

    public SubCategoryRetryListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onTryAgain() {
        fragment.presenter.loadSubCategories(fragment.loadingDialog, fragment.preferencesHelper.getCookies(), fragment.categoryKey);
    }
}
