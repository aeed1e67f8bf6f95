/*
 * Wraps a single payment method system name string that Gson writes under the JSON key
 * paymentMethod, not under the field's own name.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class PlaceOrderRequestModel {

    @SerializedName("paymentMethod")
    private String paymentMethodSystemName;

    /**
     * Leaves the name null until setPaymentMethodSystemName runs.
     */
    public PlaceOrderRequestModel() {
    }

    public String getPaymentMethodSystemName() {
        return paymentMethodSystemName;
    }

    public void setPaymentMethodSystemName(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }

    public PlaceOrderRequestModel(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }
}
