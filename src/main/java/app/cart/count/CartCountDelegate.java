package app.cart.count;

import app.cart.count.CartCountSource.CartCountCallback;

/**
 * Keeps a primary and a fallback source and forwards every load call to the primary.
 */
public class CartCountDelegate implements CartCountSource {

    public final CartCountSource primary;
    public final CartCountSource fallback;

    public CartCountDelegate(CartCountSource primary, CartCountSource fallback) {
        super();
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public void load(String cookies, CartCountCallback callback) {
        // only the primary source is queried; the fallback is held but never used
        primary.load(cookies, callback);
    }
}
