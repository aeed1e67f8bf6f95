/*
 * Presenter contract for the payment step. It loads and refreshes payment data, recalculates
 * delivery for an address and shipping method with or without rewards, and builds status and
 * method labels from a Context. It also places the order.
 */
package app.basket.payment;

import android.content.Context;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;

import app.common.Presenter;

public interface PaymentPresenter extends Presenter<PaymentView> {
    /**
     * useRewards comes from the checkbox state, or false on retry.
     */
    void updateDeliveryMethod(String selectedAddressId, String selectedShippingMethodId, boolean useRewards);

    String getPaymentStatusText(Context context, String status, boolean result);

    String getPaymentText(Context context, String method, boolean result);

    void requestPaymentData();

    void refreshPaymentData();

    void placeOrder(PlaceOrderRequestModel requestModel);
}
