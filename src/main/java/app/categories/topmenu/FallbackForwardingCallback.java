/*
 * Passes every outcome of the fallback source unchanged to the caller's callback, which it reads
 * from the FallbackCallback it holds.
 */
package app.categories.topmenu;

import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

/**
 * Forwards the results of the fallback source to the original callback.
 */
public class FallbackForwardingCallback implements TopMenuSource.TopMenuCallback {

    public final FallbackCallback fallbackCallback;

    public FallbackForwardingCallback(FallbackCallback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onSuccess(List<TopMenu> topMenus) {
        fallbackCallback.callback.onSuccess(topMenus);
    }

    @Override
    public void onConnectionError() {
        fallbackCallback.callback.onConnectionError();
    }

    @Override
    public void onDataNotAvailable() {
        // Unlike in FallbackCallback, no further source is tried here, so at most one fallback
        // runs per load and the caller then sees onDataNotAvailable.
        fallbackCallback.callback.onDataNotAvailable();
    }

    @Override
    public void onError(String errorMsg) {
        fallbackCallback.callback.onError(errorMsg);
    }

    @Override
    public void onUnAuthorized() {
        fallbackCallback.callback.onUnAuthorized();
    }

}
