/*
 * Passes every outcome of the primary repository's query to the caller callback held by the
 * wrapped FallbackAardvarkCallback. Unlike that class, it also forwards onDataNotAvailable, which
 * ends the chain after one retry.
 */
package app.home.repository;

import ir.talneto.gajmarket.resultList.model.SearchResponse;

public class FallbackAardvarkCallbackForwarder implements Repository.AardvarkCallback {
    public final FallbackAardvarkCallback fallbackCallback;

    public FallbackAardvarkCallbackForwarder(FallbackAardvarkCallback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onAardvarkLoaded(SearchResponse aardvark) {
        fallbackCallback.callback.onAardvarkLoaded(aardvark);
    }

    @Override
    public void onDataNotAvailable() {
        // Reaching here means both sources reported no data.
        fallbackCallback.callback.onDataNotAvailable();
    }

    @Override
    public void onConnectionError() {
        fallbackCallback.callback.onConnectionError();
    }

    @Override
    public void onError(String exceptionMessage) {
        fallbackCallback.callback.onError(exceptionMessage);
    }

    @Override
    public void onUnAuthorized() {
        fallbackCallback.callback.onUnAuthorized();
    }
}
