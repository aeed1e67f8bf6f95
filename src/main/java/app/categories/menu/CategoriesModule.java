package app.categories.menu;

/**
 * Empty class whose instances are passed to, and stored by, the provider classes.
 */
public class CategoriesModule {

}
