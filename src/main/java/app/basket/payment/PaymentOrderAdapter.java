/*
 * Builds the payment step's order list from the cart items of the given payment response, setting
 * them once in the constructor.
 */
package app.basket.payment;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.views.adapters.PaymentOrderListAdapter;

public class PaymentOrderAdapter extends PaymentOrderListAdapter {

    public final PaymentGetDataResponseModel paymentData;

    public PaymentOrderAdapter(BasketPaymentFragment fragment, PaymentGetDataResponseModel paymentData) {
        this.paymentData = paymentData;
        // Both paymentData and its cart model must be non-null here, or construction throws.
        setData(paymentData.getCartModel().getItems());
    }
}
