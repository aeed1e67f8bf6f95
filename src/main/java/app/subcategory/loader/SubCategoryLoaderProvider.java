/*
 * A javax.inject Provider that, on each get, wraps whatever loader the injected provider returns
 * in a new SubCategoryLoaderWrapper.
 */
package app.subcategory.loader;

public final class SubCategoryLoaderProvider implements javax.inject.Provider<SubCategoryLoaderWrapper> {
  public final javax.inject.Provider<SubCategoryLoader> loaderProvider;

  public SubCategoryLoaderProvider(javax.inject.Provider<SubCategoryLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  @Override
  public SubCategoryLoaderWrapper get() {
    return new SubCategoryLoaderWrapper(loaderProvider.get());
  }
}
