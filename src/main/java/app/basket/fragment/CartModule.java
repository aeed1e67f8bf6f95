package app.basket.fragment;

import app.basket.cart.CartContract;
import app.basket.cart.empty.EmptyCartContract;
import app.basket.cart.remote.CartRemoteRepository;

/**
 * The two cart sources: the remote one (the delegate's primary) and the local one, which holds no
 * cart (its secondary).
 */
public class CartModule {

    public CartContract getRemoteCartContract() {
        return new CartRemoteRepository();
    }

    public CartContract getLocalCartContract() {
        return new EmptyCartContract();
    }
}
