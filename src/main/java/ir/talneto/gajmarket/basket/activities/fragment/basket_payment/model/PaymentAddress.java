/*
 * Gson model of the delivery address returned with payment data: an id, the recipient's name, the
 * full address text, the postal code and a mobile number, exposed through plain getters and
 * setters.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAddress {

    /**
     * id is a primitive int, so it is 0 when the key is absent, and the string fields stay null.
     */
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Expose
    @SerializedName("fullAddress")
    public String fullAddress;

    /**
     * The postal code and mobile number are strings, so leading zeros are kept.
     */
    @Expose
    @SerializedName("zipPostalCode")
    public String zipPostalCode;

    @Expose
    @SerializedName("mobile")
    public String mobile;

    public PaymentAddress() {
    }

    public PaymentAddress(int id,
                          String fullName,
                          String fullAddress,
                          String zipPostalCode,
                          String mobile) {
        this.id = id;
        this.fullName = fullName;
        this.fullAddress = fullAddress;
        this.zipPostalCode = zipPostalCode;
        this.mobile = mobile;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }

}
