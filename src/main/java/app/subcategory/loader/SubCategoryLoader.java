/*
 * Loads the subcategories of one parent category from a given base URL and reports either the list
 * or an error through ResultCallback.
 */
package app.subcategory.loader;

import app.common.ErrorCallback;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;

import java.util.List;

public interface SubCategoryLoader {
    void load(String baseUrl, String parentCategoryId, ResultCallback callback);

    interface ResultCallback extends ErrorCallback {
        void onComplete(List<SubCategory> subCategories);
    }
}
