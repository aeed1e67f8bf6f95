/*
 * Receives the primary source's answer to the retried loadCart and passes each of its five events
 * unchanged to the original caller's callback. Because onDataNotAvailable is passed on too, a
 * second miss ends the chain.
 */
package app.basket.cart;

import app.basket.cart.CartContract.CartDataCallback;
import ir.talneto.gajmarket.basket.model.Cart;

public class RetryFallbackCallback implements CartDataCallback {

    /**
     * Only the parent's callback field is read; its delegate and key are not used here.
     */
    public final DiscountRetryCallback parent;

    public RetryFallbackCallback(DiscountRetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tryAgain) {
        parent.callback.onError(tryAgain);
    }

    @Override
    public void onUnAuthorized() {
        parent.callback.onUnAuthorized();
    }

    @Override
    public void onConnectionError() {
        parent.callback.onConnectionError();
    }

    @Override
    public void onCartLoaded(Cart cart) {
        parent.callback.onCartLoaded(cart);
    }

    @Override
    public void onDataNotAvailable() {
        parent.callback.onDataNotAvailable();
    }
}
