package app.categories.menu;

import app.common.Presenter;

/**
 * Categories presenter contract: attach a view, then request menus with a cookie string.
 */
public interface CategoriesPresenter extends Presenter<CategoriesView> {

    void loadMenus(String cookie);
}
