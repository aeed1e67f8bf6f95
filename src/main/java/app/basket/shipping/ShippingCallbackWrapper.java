/*
 * Pass-through ShippingMethodsCallback that forwards each of its four events, unchanged, to the
 * wrapped callback. ShippingRepositoryWrapper wraps each caller's callback in one of these before
 * handing it to the inner repository.
 */
package app.basket.shipping;

import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;

import java.util.List;

import app.basket.shipping.ShippingRepository.ShippingMethodsCallback;

public class ShippingCallbackWrapper implements ShippingMethodsCallback {

    public final ShippingMethodsCallback callback;

    public ShippingCallbackWrapper(ShippingRepositoryWrapper wrapper, ShippingMethodsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShippingMethodsLoaded(List<ShippingMethod> shippingMethods) {
        // The list is forwarded exactly as received, including null if the repository delivers
        // null.
        callback.onShippingMethodsLoaded(shippingMethods);
    }

    @Override
    public void onConnectionError() {
        callback.onConnectionError();
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onUnAuthorized() {
        callback.onUnAuthorized();
    }
}
