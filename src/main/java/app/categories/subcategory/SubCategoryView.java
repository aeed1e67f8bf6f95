/*
 * Callbacks that SubCategoryPresenterImpl uses to show a loaded subcategory list, or to report one
 * of the inherited error outcomes.
 */
package app.categories.subcategory;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;

import java.util.List;

import app.common.ErrorCallback;

public interface SubCategoryView extends ErrorCallback {

    void showSubCategories(List<SubCategory> subCategories);


}
