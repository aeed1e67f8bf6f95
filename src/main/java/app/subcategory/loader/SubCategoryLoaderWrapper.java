/*
 * Passes each load call unchanged to the wrapped loader, so callers receive exactly the callbacks
 * that loader issues.
 */
package app.subcategory.loader;

public class SubCategoryLoaderWrapper implements SubCategoryLoader {

    public final SubCategoryLoader loader;

    public SubCategoryLoaderWrapper(SubCategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void load(String baseUrl, String parentCategoryId, ResultCallback callback) {
        loader.load(baseUrl, parentCategoryId, callback);
    }
}
