package app.subcategory.loader;

public final class SubCategoryModuleProvider implements p.a.a<SubCategoryLoader> {
  public final SubCategoryModule module;

  public SubCategoryModuleProvider(SubCategoryModule module) {
    this.module = module;
  }

  @Override
  public SubCategoryLoader get() {
    // Each get() asks the module again, so it yields a fresh loader.
    return module.provideLoader();
  }
}
