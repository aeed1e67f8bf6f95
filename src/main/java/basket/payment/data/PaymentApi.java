/*
 * Declares the four asynchronous payment-step requests and the callback each one reports to. Every
 * request takes the cookie and gives its outcome to a callback, not as a return value, so a caller
 * must wait for the callback before using the data.
 */
package basket.payment.data;

import java.util.List;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;

/**
 * Every method takes the cookie string. Each callback type adds to ErrorCallback the success of its
 * own request.
 */
public interface PaymentApi {
    /**
     * Reports the cart item count through PaymentInfoCallback.
     */
    void fetchPaymentInfo(final String cookie, final PaymentInfoCallback paymentInfoCallback);
    /**
     * The resulting Order comes back through PlaceOrderCallback.onDataLoaded.
     */
    void placeOrder( final String cookie,final PlaceOrderRequestModel placeOrderRequestModel, final PlaceOrderCallback placeOrderCallback);
    /**
     * The delivery-info result arrives as a list of Bank objects.
     */
    void fetchDeliveryInfo(final String cookie, final DeliveryInfoCallback placeOrderCallback);
    /**
     * addressId and shippingMethodId are plain ints, and useRewards picks whether rewards apply;
     * the refreshed PaymentGetDataResponseModel comes back.
     */
    void updateDeliveryMethod(final String cookie, final int addressId, final int shippingMethodId, final boolean useRewards, final UpdateDeliveryCallback updateDeliveryCallback);

    interface PaymentInfoCallback extends ErrorCallback {
        /**
         * The count is a boxed Integer, so unboxing it throws if null is passed.
         */
        void onDataLoaded(Integer cartItemsCount);
    }
    interface UpdateDeliveryCallback extends ErrorCallback {
        void onDataLoaded(PaymentGetDataResponseModel paymentData);
    }
    interface DeliveryInfoCallback extends ErrorCallback {
        void onDataLoaded(List<Bank> banks);
    }
    interface PlaceOrderCallback extends ErrorCallback {
        void onDataLoaded(Order order);
    }

}
