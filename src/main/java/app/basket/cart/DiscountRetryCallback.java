/*
 * Wraps a caller's CartDataCallback for the secondary source's loadCart. A loaded cart or an error
 * goes straight to the caller, while no data starts a second load on the delegate's primary
 * source.
 */
package app.basket.cart;

import app.basket.cart.CartContract.CartDataCallback;
import ir.talneto.gajmarket.basket.model.Cart;

public class DiscountRetryCallback implements CartDataCallback {

    public final CartContractDelegate delegate;
    public final CartDataCallback callback;
    /**
     * Holds the cookies of the original request, so the primary is asked for the same cart.
     */
    public final String key;

    public DiscountRetryCallback(CartContractDelegate delegate, CartDataCallback callback, String key) {
        this.delegate = delegate;
        this.callback = callback;
        this.key = key;
    }

    /**
     * An error from secondary ends the request; only onDataNotAvailable leads to a retry on
     * primary.
     */
    @Override
    public void onError(String tryAgain) {
        callback.onError(tryAgain);
    }

    @Override
    public void onUnAuthorized() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onConnectionError() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCartLoaded(Cart cart) {
        callback.onCartLoaded(cart);
    }

    @Override
    public void onDataNotAvailable() {
        // The secondary source had no cart, so ask the primary source instead.
        delegate.primary.loadCart(key, new RetryFallbackCallback(this));
    }
}
