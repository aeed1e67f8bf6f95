/*
 * Loads subcategories through the wrapped loader and passes each outcome to the attached
 * SubCategoryView. takeView and dropView set the single view field, and every loader callback
 * checks it. Results therefore reach the screen only while a view is attached.
 */
package app.categories.subcategory;

import java.util.List;
import java.util.Objects;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;

import app.subcategory.loader.SubCategoryLoader;
import app.subcategory.loader.SubCategoryLoaderWrapper;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class SubCategoryPresenterImpl implements SubCategoryPresenter {

    public final SubCategoryLoaderWrapper dataSource;

    public SubCategoryView view;

    public SubCategoryPresenterImpl(SubCategoryLoaderWrapper dataSource) {
        // A null wrapper fails at construction rather than at the first load.
        this.dataSource = Objects.requireNonNull(dataSource);
    }

    @Override
    public void takeView(SubCategoryView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadSubCategories(LoadingDialog loadingDialog, String cookies, String categoryKey) {
        // The dialog is dismissed only inside the four callbacks, and only when a view is
        // attached. With the view dropped, the outcome is ignored and the dialog is left as it is.
        loadingDialog.show();
        dataSource.loader.load(cookies, categoryKey, new SubCategoryLoader.ResultCallback() {
            @Override
            public void onComplete(List<SubCategory> subCategories) {
                if (view != null) {
                    loadingDialog.dismiss();
                    view.showSubCategories(subCategories);
                }
            }

            @Override
            public void onConnectionError() {
                if (view != null) {
                    loadingDialog.dismiss();
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (view != null) {
                    loadingDialog.dismiss();
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (view != null) {
                    loadingDialog.dismiss();
                    view.onUnAuthorized();
                }
            }

        });
    }

}
