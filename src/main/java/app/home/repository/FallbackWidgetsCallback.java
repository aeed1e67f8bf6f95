/*
 * Widgets counterpart of FallbackAardvarkCallback. It forwards success and error outcomes of the
 * fallback query to the caller. On no data, it repeats the request on the primary repository with
 * the same cookie and key.
 */
package app.home.repository;

import ir.talneto.gajmarket.home.model.Widgets;

import java.util.List;

public class FallbackWidgetsCallback implements Repository.WidgetsCallback {
    public final Repository.WidgetsCallback callback;
    public final FallbackRepository repository;
    public final String cookie;
    public final String key;

    public FallbackWidgetsCallback(
            FallbackRepository repository,
            Repository.WidgetsCallback callback, String cookie, String key) {
        this.repository = repository;
        this.callback = callback;
        this.cookie = cookie;
        this.key = key;
    }

    @Override
    public void onWidgetsLoaded(List<Widgets.Widget> widgets) {
        callback.onWidgetsLoaded(widgets);
    }

    @Override
    public void onDataNotAvailable() {
        // The caller's own callback is passed to the primary, so no further retry happens; a
        // no-data answer there reaches the caller directly.
        repository.primaryRepository.loadWidgets(cookie, key, callback);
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
