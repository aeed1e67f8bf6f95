package app.categories.topmenu;

import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

import app.common.ErrorCallback;

/**
 * A source of top menu items; the result is reported to a {@link TopMenuCallback}.
 */
public interface TopMenuSource {

    /**
     * Loads top menus for the given operator code and reports the outcome to callback.
     */
    void loadTopMenus(String operatorCodeNewArch, TopMenuCallback callback);

    interface TopMenuCallback extends ErrorCallback {

        void onSuccess(List<TopMenu> topMenus);

        void onDataNotAvailable();


    }

}
