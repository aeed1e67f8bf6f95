/*
 * Empty module class; FavoriteModuleFactory stores an instance but reads nothing from it.
 */
package app.favorite.ui;

public class FavoriteModule {
}
