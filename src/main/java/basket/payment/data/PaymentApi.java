package basket.payment.data;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;

/**
 * Every method takes the cookie string. Each callback type adds nothing to ErrorCallback but gives
 * each request its own type.
 */
public interface PaymentApi {
    void fetchPaymentInfo(final String cookie, final PaymentInfoCallback paymentInfoCallback);
    void placeOrder( final String cookie,final PlaceOrderRequestModel placeOrderRequestModel, final PlaceOrderCallback placeOrderCallback);
    void fetchDeliveryInfo(final String cookie, final DeliveryInfoCallback placeOrderCallback);
    void updateDeliveryMethod(final String cookie, final int deliveryId, final int regionId, final boolean isExpress, final UpdateDeliveryCallback updateDeliveryCallback);

    interface PaymentInfoCallback extends ErrorCallback {}
    interface UpdateDeliveryCallback extends ErrorCallback {}
    interface DeliveryInfoCallback extends ErrorCallback {}
    interface PlaceOrderCallback extends ErrorCallback {}

}
