/*
 * Wraps another PaymentApi and passes each call straight to it, changing no argument. Callbacks
 * are handed through as they are, so results come directly from the wrapped api.
 */
package basket.payment.data;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;

import java.util.Objects;

public class PaymentApiDelegate implements PaymentApi {

    public final PaymentApi api;

    public PaymentApiDelegate(final PaymentApi api) {
        // A null api fails here with NullPointerException, at construction rather than on a later
        // request.
        this.api = Objects.requireNonNull(api);
    }


    @Override
    public void fetchPaymentInfo(final String cookie, final PaymentInfoCallback paymentInfoCallback) {
        // Each method forwards to the wrapped api and returns at once, since results arrive only
        // through the callback.
        api.fetchPaymentInfo(cookie,paymentInfoCallback);
    }

    @Override
    public void placeOrder(String cookie,final PlaceOrderRequestModel placeOrderRequestModel, final PlaceOrderCallback placeOrderCallback) {
        api.placeOrder(cookie,placeOrderRequestModel, placeOrderCallback);
    }

    @Override
    public void fetchDeliveryInfo(String cookie, DeliveryInfoCallback placeOrderCallback) {
        api.fetchDeliveryInfo(cookie,placeOrderCallback);
    }

    @Override
    public void updateDeliveryMethod(String cookie, int addressId, int shippingMethodId, boolean useRewards, UpdateDeliveryCallback updateDeliveryCallback) {
        api.updateDeliveryMethod(cookie, addressId, shippingMethodId, useRewards, updateDeliveryCallback);
    }
}
