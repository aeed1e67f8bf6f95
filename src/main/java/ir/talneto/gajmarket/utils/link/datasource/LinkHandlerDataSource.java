/*
 * Declares the three link lookups: checking a link, and loading a category or a manufacturer by
 * key. Each reports through its own callback, which adds a success method and onDataNotAvailable
 * to the error methods inherited from ErrorCallback.
 */
package ir.talneto.gajmarket.utils.link.datasource;

import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.resultList.model.Brand;

import app.common.ErrorCallback;

public interface LinkHandlerDataSource {
    /**
     * LinkHandler passes the reply's integer "key" here as a decimal string.
     */
    void getCategory(String cookie, String key, GetTitleCategoryCallback getTitleCategoryCallback);

    void getManufacturer(String cookie, String key, GetManufacturerCallback getManufacturerCallback);

    void checkLink(String cookie, String body, CheckLinkCallBack checkLinkCallBack);

    interface CheckLinkCallBack extends ErrorCallback {
        /**
         * Receives the raw reply text; LinkHandler treats null, empty or "null" as an unknown
         * link.
         */
        void onLinkLoad(String json);

        void onDataNotAvailable();
    }

    interface GetTitleCategoryCallback extends ErrorCallback {
        void onTitleCategoryLoaded(Category category);

        void onDataNotAvailable();
    }

    interface GetManufacturerCallback extends ErrorCallback {
        void onManufacturerLoaded(Brand brand);

        void onDataNotAvailable();
    }
}
