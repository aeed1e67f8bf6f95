/*
 * Supplies a new SubCategoryRemoteLoader as the SubCategoryLoader on each call.
 */
package app.subcategory.loader;

import app.subcategory.remote.SubCategoryRemoteLoader;

public class SubCategoryModule {
    SubCategoryLoader provideLoader() {
        return new SubCategoryRemoteLoader();
    }
}
