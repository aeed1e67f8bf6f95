/*
 * Request body for placing an order, holding only the system name of the chosen payment method.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderRequestModel {

    /**
     * It is sent under the JSON key paymentMethod, not under the field's own name.
     */
    @Expose
    @SerializedName("paymentMethod")
    public String paymentMethodSystemName;

    public PlaceOrderRequestModel() {
    }

    public PlaceOrderRequestModel(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }

    public String getPaymentMethodSystemName() {
        return paymentMethodSystemName;
    }

    public void setPaymentMethodSystemName(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }

}
