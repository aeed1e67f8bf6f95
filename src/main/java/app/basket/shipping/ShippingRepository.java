/*
 * Data-access contract for the address step. confirmAddress reports its outcome directly to an
 * AddressStepView. loadShippingMethods reports through ShippingMethodsCallback, which adds the
 * loaded list to the shared ErrorCallback events.
 */
package app.basket.shipping;

import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;

import java.util.List;

import app.basket.cart.CartContract;
import app.common.ErrorCallback;

public interface ShippingRepository {

    void confirmAddress(String token, CartContract.AddressStepView view);

    void loadShippingMethods(String token, String addressId, ShippingMethodsCallback callback);

    interface ShippingMethodsCallback extends ErrorCallback {
        void onShippingMethodsLoaded(List<ShippingMethod> shippingMethods);
    }
}
