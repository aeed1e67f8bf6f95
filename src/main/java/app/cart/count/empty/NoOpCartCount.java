/*
 * Cart count source that does nothing: load returns without touching the callback, so its caller
 * gets neither a count nor an error.
 */
package app.cart.count.empty;

import app.cart.count.CartCountSource;
import app.cart.count.CartCountSource.CartCountCallback;

public class NoOpCartCount implements CartCountSource {

    // region Constructors
    public NoOpCartCount() {
        super();
    }
    // endregion

    @Override
    public void load(String cookies, CartCountCallback callback) {
    }
}
