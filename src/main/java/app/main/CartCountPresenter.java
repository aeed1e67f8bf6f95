/*
 * The outer interface has no methods of its own. Only its nested listener matters, adding a cookie
 * callback and a count callback to CartCountCallback.
 */
package app.main;

import app.cart.count.CartCountSource;

/**
 * The success side of the cart-count request: RemoteCartCount casts the callback it is given to
 * CartCountListener.
 */
public interface CartCountPresenter {

    interface CartCountListener extends CartCountSource.CartCountCallback {
        /** The response's Set-Cookie header, or null when it has none. */
        void onCookieReceived(String cookie);

        void onCartCountLoaded(int count);
    }
}
