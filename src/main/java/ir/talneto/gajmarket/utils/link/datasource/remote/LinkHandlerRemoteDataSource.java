/*
 * Implements LinkHandlerDataSource by passing each of its three lookups (link check, category and
 * manufacturer) unchanged to static methods of CommonMainDataSource, together with the caller's
 * callback; this class keeps no state of its own.
 */
package ir.talneto.gajmarket.utils.link.datasource.remote;

import ir.talneto.gajmarket.utils.CommonMainDataSource;
import ir.talneto.gajmarket.utils.link.datasource.LinkHandlerDataSource;

import retrofit2.internal.EverythingIsNonNull;

/**
 * Marks every parameter and return value in this class as non-null by default, so link, tab and
 * callback must not be null.
 */
@EverythingIsNonNull
public class LinkHandlerRemoteDataSource implements LinkHandlerDataSource {
    @Override
    public void checkLink(String link, String currentTab, CheckLinkCallBack callback) {
        CommonMainDataSource.checkLink(link,currentTab,callback);
    }

    @Override
    public void getCategory(String categoryId, String currentTab, GetTitleCategoryCallback callback) {
        CommonMainDataSource.getCategory(categoryId, currentTab, callback);
    }

    @Override
    public void getManufacturer(String manufacturerId, String currentTab, GetManufacturerCallback callback) {
        CommonMainDataSource.getManufacturer(manufacturerId, currentTab, callback);
    }
}
