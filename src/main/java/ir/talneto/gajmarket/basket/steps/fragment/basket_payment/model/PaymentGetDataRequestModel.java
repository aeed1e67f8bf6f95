/*
 * Carries three inputs, an address id, a shipping method id and a flag for applying user rewards,
 * which Gson writes as one JSON object.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class PaymentGetDataRequestModel {

    public PaymentGetDataRequestModel(int addressId, int shippingMethodId, boolean useUserRewards) {
        this.addressId = addressId;
        this.shippingMethodId = shippingMethodId;
        this.useUserRewards = useUserRewards;
    }

    @SerializedName("addressId")
    private int addressId;

    /**
     * This JSON key starts with a capital S, unlike the other keys and the Java field, so it must
     * stay exactly as written for the serialized name to stay the same.
     */
    @SerializedName("ShippingMethodId")
    private int shippingMethodId;

    @SerializedName("useUserRewards")
    private boolean useUserRewards;

    public PaymentGetDataRequestModel() {
    }

    public int getAddressId() {
        return addressId;
    }

    public int getShippingMethodId() {
        return shippingMethodId;
    }

    public boolean isUseUserRewards() {
        return useUserRewards;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setShippingMethodId(int shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public void setUseUserRewards(boolean useUserRewards) {
        this.useUserRewards = useUserRewards;
    }
}
