/*
 * A javax.inject Provider whose get asks the module for a loader, producing a new
 * SubCategoryRemoteLoader on every call.
 */
package app.subcategory.loader;

public final class SubCategoryModuleProvider implements javax.inject.Provider<SubCategoryLoader> {
  public final SubCategoryModule module;

  public SubCategoryModuleProvider(SubCategoryModule module) {
    this.module = module;
  }

  @Override
  public SubCategoryLoader get() {
    return module.provideLoader();
  }
}
