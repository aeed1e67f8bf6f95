/*
 * Request body for fetching payment data, carrying the chosen shipping method id, the address id
 * and whether the user's reward points should be used.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGetDataRequestModel {

    /**
     * Gson writes this key exactly as ShippingMethodId, with a capital S, unlike the other two
     * keys.
     */
    @Expose
    @SerializedName("ShippingMethodId")
    public int shippingMethodId;

    @Expose
    @SerializedName("addressId")
    public int addressId;

    @Expose
    @SerializedName("useUserRewards")
    public boolean useUserRewards;

    public PaymentGetDataRequestModel() {
    }

    /**
     * The arguments come as addressId and then shippingMethodId, the reverse of the field order;
     * both are int, so swapped arguments compile without any error.
     */
    public PaymentGetDataRequestModel(int addressId, int shippingMethodId,
                                      boolean useUserRewards) {
        this.shippingMethodId = shippingMethodId;
        this.addressId = addressId;
        this.useUserRewards = useUserRewards;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getShippingMethodId() {
        return shippingMethodId;
    }

    public void setShippingMethodId(int shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public boolean isUseUserRewards() {
        return useUserRewards;
    }

    public void setUseUserRewards(boolean useUserRewards) {
        this.useUserRewards = useUserRewards;
    }

}
