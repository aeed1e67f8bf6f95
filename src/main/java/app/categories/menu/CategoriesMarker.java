package app.categories.menu;

/**
 * Empty interface with no methods for implementers to provide.
 */
public interface CategoriesMarker {

}
