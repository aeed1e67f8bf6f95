package app.categories.subcategory;

import app.subcategory.loader.SubCategoryLoaderWrapper;

public final class SubCategoryPresenterFactory implements p.a.a {
    public final p.a.a<SubCategoryLoaderWrapper> dataSourceProvider;

    public SubCategoryPresenterFactory(p.a.a<SubCategoryLoaderWrapper> provider) {
        this.dataSourceProvider = provider;
    }

    @Override
    public Object get() {
        // Builds a new presenter with a freshly provided loader wrapper on each get().
        return new SubCategoryPresenterImpl(this.dataSourceProvider.get());
    }
}
