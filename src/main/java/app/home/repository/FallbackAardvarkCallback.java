/*
 * Wraps the caller's AardvarkCallback during the fallback query and keeps the cookie and request
 * string so the query can be repeated. Success and errors pass straight through. A no-data answer
 * resends the request to the primary repository, and that result returns through a
 * FallbackAardvarkCallbackForwarder.
 */
package app.home.repository;

import ir.talneto.gajmarket.resultList.model.SearchResponse;

public class FallbackAardvarkCallback implements Repository.AardvarkCallback {
    public final Repository.AardvarkCallback callback;
    public final FallbackRepository repository;
    public final String cookie;
    public final String storing;

    public FallbackAardvarkCallback(
            FallbackRepository repository,
            Repository.AardvarkCallback callback, String cookie, String storing) {
        this.repository = repository;
        this.callback = callback;
        this.cookie = cookie;
        this.storing = storing;
    }

    @Override
    public void onAardvarkLoaded(SearchResponse aardvark) {
        callback.onAardvarkLoaded(aardvark);
    }

    @Override
    public void onDataNotAvailable() {
        // The forwarder is used instead of this object, so a no-data answer from the primary
        // reaches the caller rather than starting another retry.
        repository.primaryRepository.loadAardvark(cookie, storing, new FallbackAardvarkCallbackForwarder(this));
    }

    @Override
    public void onConnectionError() {
        callback.onConnectionError();
    }

    @Override
    public void onError(String exceptionMessage) {
        callback.onError(exceptionMessage);
    }

    @Override
    public void onUnAuthorized() {
        callback.onUnAuthorized();
    }
}
