/*
 * Contract for loading a cart count for given cookies, reporting outcomes through an
 * ErrorCallback-derived callback.
 */
package app.cart.count;

import app.common.ErrorCallback;

public interface CartCountSource {
    interface CartCountCallback extends ErrorCallback {
    }

    void load(String cookies, CartCountCallback callback);
}
