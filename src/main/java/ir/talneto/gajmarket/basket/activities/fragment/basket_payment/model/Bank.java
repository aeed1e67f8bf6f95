/*
 * Gson model of one payment option: a display name, the system name of the payment method, whether
 * it is selected, and a brand image URL. When Gson is set to require @Expose, only the annotated
 * fields are read and written, and @SerializedName fixes each JSON key.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bank {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("paymentMethodSystemName")
    public String paymentMethodSystemName;

    /**
     * selected is a boxed Boolean, so it stays null when the key is absent; unboxing the result of
     * isSelected() into a boolean then throws a NullPointerException.
     */
    @Expose
    @SerializedName("selected")
    public Boolean selected;

    @Expose
    @SerializedName("brandUrl")
    public String brandUrl;

    public Bank() {
    }

    /**
     * The constructor takes its arguments in field order, and any of them may be null.
     */
    public Bank(String name, String paymentMethodSystemName, Boolean selected, String brandUrl) {
        this.name = name;
        this.paymentMethodSystemName = paymentMethodSystemName;
        this.selected = selected;
        this.brandUrl = brandUrl;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentMethodSystemName() {
        return paymentMethodSystemName;
    }

    public void setPaymentMethodSystemName(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Bank{" +
                "name='" + name + '\'' +
                ", paymentMethodSystemName='" + paymentMethodSystemName + '\'' +
                ", selected=" + selected +
                ", brandUrl='" + brandUrl + '\'' +
                '}';
    }
}
