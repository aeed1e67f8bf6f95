package app.subcategory.loader;

public final class SubCategoryLoaderProvider implements p.a.a<SubCategoryLoader> {
  public final p.a.a<SubCategoryLoader> loaderProvider;

  public SubCategoryLoaderProvider(p.a.a<SubCategoryLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  @Override
  public SubCategoryLoader get() {
    // Each get() wraps a newly obtained loader in its own new wrapper.
    return new SubCategoryLoaderWrapper(loaderProvider.get());
  }
}
