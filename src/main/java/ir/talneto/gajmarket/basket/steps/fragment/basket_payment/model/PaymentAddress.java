/*
 * Maps a delivery address JSON object through Gson to an int id plus name, full address, postal
 * code and mobile strings, with a getter and setter for each.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class PaymentAddress {

    /**
     * Builds a fully set address in code; the no-argument constructor leaves id at 0 and the
     * strings null.
     */
    public PaymentAddress(int id, String fullName, String fullAddress, String zipPostalCode, String mobile) {
        this.id = id;
        this.fullName = fullName;
        this.fullAddress = fullAddress;
        this.zipPostalCode = zipPostalCode;
        this.mobile = mobile;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("fullAddress")
    private String fullAddress;

    /**
     * Postal code and mobile are strings, so leading zeros are kept as given; no format is checked
     * here.
     */
    @SerializedName("zipPostalCode")
    private String zipPostalCode;

    @SerializedName("mobile")
    private String mobile;

    public PaymentAddress() {
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZipPostalCode() {
        return zipPostalCode;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setZipPostalCode(String zipPostalCode) {
        this.zipPostalCode = zipPostalCode;
    }
}
