/*
 * Response to the payment-data request, grouping the cart, the delivery address and the shipping
 * method into one object that is filled by Gson or by the full constructor.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;

public class PaymentGetDataResponseModel {

    @Expose
    @SerializedName("shippingMethod")
    public ShippingMethod shippingMethod;

    @Expose
    @SerializedName("cartModel")
    public CartModel cartModel;

    /**
     * The JSON key is address, while the field and its accessors use the name paymentAddress.
     */
    @Expose
    @SerializedName("address")
    public PaymentAddress paymentAddress;

    public PaymentGetDataResponseModel() {
    }

    /**
     * The arguments go cart, address, shipping method, which is not the field order; when a key is
     * missing, Gson leaves the matching field null.
     */
    public PaymentGetDataResponseModel(CartModel cartModel, PaymentAddress paymentAddress,
                                       ShippingMethod shippingMethod) {
        this.cartModel = cartModel;
        this.paymentAddress = paymentAddress;
        this.shippingMethod = shippingMethod;
    }

    public CartModel getCartModel() {
        return cartModel;
    }

    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }

    public PaymentAddress getPaymentAddress() {
        return paymentAddress;
    }

    public void setPaymentAddress(PaymentAddress paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

}
