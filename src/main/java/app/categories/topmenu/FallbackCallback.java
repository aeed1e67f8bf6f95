/*
 * Callback that FallbackTopMenuSource hands to its remote source. Success and every error go
 * straight to the caller's callback, while onDataNotAvailable starts the fallback source with the
 * same key.
 */
package app.categories.topmenu;

import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

public class FallbackCallback implements TopMenuSource.TopMenuCallback {

    public final FallbackTopMenuSource owner;

    public final TopMenuSource.TopMenuCallback callback;

    public final String key;

    public FallbackCallback(FallbackTopMenuSource owner, TopMenuSource.TopMenuCallback callback,
                            String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(List<TopMenu> topMenus) {
        callback.onSuccess(topMenus);
    }

    @Override
    public void onConnectionError() {
        callback.onConnectionError();
    }

    @Override
    public void onDataNotAvailable() {
        // The fallback's outcome is wrapped so that it reaches the original callback; with an
        // EmptyTopMenuSource fallback, the caller simply receives onDataNotAvailable.
        owner.fallbackSource.loadTopMenus(key, new FallbackForwardingCallback(this));
    }

    @Override
    public void onError(String errorMsg) {
        callback.onError(errorMsg);
    }

    @Override
    public void onUnAuthorized() {
        callback.onUnAuthorized();
    }

}
