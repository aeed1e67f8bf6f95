/*
 * Provider that builds a new SubCategoryPresenterImpl on every get(), around whatever loader
 * wrapper its own provider returns at that call. It is declared raw, so callers receive an Object
 * to cast.
 */
package app.categories.subcategory;

import app.subcategory.loader.SubCategoryLoaderWrapper;

public final class SubCategoryPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SubCategoryLoaderWrapper> dataSourceProvider;

    public SubCategoryPresenterFactory(javax.inject.Provider<SubCategoryLoaderWrapper> provider) {
        this.dataSourceProvider = provider;
    }

    @Override
    public Object get() {
        return new SubCategoryPresenterImpl(this.dataSourceProvider.get());
    }
}
