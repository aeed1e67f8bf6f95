/*
 * Implements LinkHandlerDataSource by handing each call, with the same cookie, arguments and
 * callback, to a LinkHandlerRemoteDataSource it creates itself. Results and errors therefore reach
 * callers only through the callbacks they pass in.
 */
package ir.talneto.gajmarket.utils.link.datasource;

import ir.talneto.gajmarket.utils.link.datasource.remote.LinkHandlerRemoteDataSource;

public class LinkHandlerRepository implements LinkHandlerDataSource {
    /**
     * Typed as the interface, so the repository relies only on its three methods.
     */
    private final LinkHandlerDataSource mHomeRemoteDataSource;

    public LinkHandlerRepository() {
        mHomeRemoteDataSource = new LinkHandlerRemoteDataSource();
    }

    @Override
    public void checkLink(String cookie, String body, final CheckLinkCallBack callBack) {
        mHomeRemoteDataSource.checkLink(cookie, body, callBack);
    }

    @Override
    public void getCategory(String cookie, String key, final GetTitleCategoryCallback callBack) {
        mHomeRemoteDataSource.getCategory(cookie, key, callBack);
    }

    @Override
    public void getManufacturer(String cookie, String key, final GetManufacturerCallback callBack) {
        mHomeRemoteDataSource.getManufacturer(cookie, key, callBack);
    }
}
