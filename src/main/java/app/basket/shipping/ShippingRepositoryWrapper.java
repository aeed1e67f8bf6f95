/*
 * Delegating ShippingRepository. confirmAddress goes straight to the inner repository.
 * loadShippingMethods swaps the caller's callback for a ShippingCallbackWrapper that forwards each
 * event back to that caller.
 */
package app.basket.shipping;

import static java.util.Objects.requireNonNull;

import app.basket.cart.CartContract;

public class ShippingRepositoryWrapper implements ShippingRepository {

    public final ShippingRepository repository;

    public ShippingRepositoryWrapper(ShippingRepository repository) {
        // A null repository throws NullPointerException at construction rather than on the first
        // call.
        this.repository = requireNonNull(repository);
    }

    @Override
    public void confirmAddress(String token, CartContract.AddressStepView view) {
        repository.confirmAddress(token, view);
    }

    @Override
    public void loadShippingMethods(String token, String addressId, ShippingMethodsCallback callback) {
        repository.loadShippingMethods(token, addressId, new ShippingCallbackWrapper(this, callback));
    }
}
