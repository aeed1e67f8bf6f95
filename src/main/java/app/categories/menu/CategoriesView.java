package app.categories.menu;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

/**
 * View contract for the categories screen: it receives the loaded top menus, plus the inherited
 * error callbacks.
 */
public interface CategoriesView extends ErrorCallback {

    void onTopMenusLoaded(List<TopMenu> topMenuList);
}
