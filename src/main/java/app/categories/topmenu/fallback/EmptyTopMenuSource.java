/*
 * Source that has no menus: it ignores the key and reports onDataNotAvailable at once, within the
 * call.
 */
package app.categories.topmenu.fallback;

import app.categories.topmenu.TopMenuSource;

public class EmptyTopMenuSource implements TopMenuSource {


    @Override
    public void loadTopMenus(String operatorCodeNewArch, TopMenuCallback callback) {
        callback.onDataNotAvailable();
    }

}
