package app.categories.subcategory;

import app.common.Presenter;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

/**
 * Main UI logic for sub category screen.
 */
public interface SubCategoryPresenter extends Presenter<SubCategoryView> {

    /**
     * The dialog is shown when loading starts; callers pass the fragment's own instance.
     */
    void loadSubCategories(LoadingDialog loadingDialog,
                           String cookies, String categoryKey);

}
