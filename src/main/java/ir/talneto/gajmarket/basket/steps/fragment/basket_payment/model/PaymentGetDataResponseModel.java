/*
 * Maps the payment step's JSON reply through Gson into one object: a CartModel with totals and
 * items, the address under key address, a ShippingMethod, a foreign flag and a Popup. The getters
 * hand back the nested objects, which stay null when their keys are absent.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.data.models.Popup;

public class PaymentGetDataResponseModel {



    @SerializedName("cartModel")
    private CartModel cartModel;

    /**
     * The JSON key address maps to the field paymentAddress, so renaming the field does not change
     * the name read from JSON.
     */
    @SerializedName("address")
    private PaymentAddress paymentAddress;

    @SerializedName("shippingMethod")
    private ShippingMethod shippingMethod;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isForeign")
    private boolean isForeign;

    @SerializedName("popup")
    private Popup popup;

    public PaymentGetDataResponseModel() {
    }

    public CartModel getCartModel() {
        return cartModel;
    }

    public PaymentAddress getPaymentAddress() {
        return paymentAddress;
    }

    public Popup getPopup() {
        return popup;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setPaymentAddress(PaymentAddress paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    /**
     * Four-argument constructor; popup is not taken here and stays null unless setPopup is called.
     */
    public PaymentGetDataResponseModel(CartModel cartModel, PaymentAddress paymentAddress, ShippingMethod shippingMethod, boolean isForeign) {
        this.cartModel = cartModel;
        this.paymentAddress = paymentAddress;
        this.shippingMethod = shippingMethod;
        this.isForeign = isForeign;
    }
}
