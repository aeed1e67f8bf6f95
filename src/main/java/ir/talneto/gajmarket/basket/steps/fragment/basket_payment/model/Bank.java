/*
 * Holds one selectable payment option as a Gson-mapped JSON object with a name, a system name
 * string, a selection flag and a brand URL, each readable and writable through plain accessors.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class Bank {

    /**
     * Four-argument constructor for building an entry in code; the no-argument constructor below
     * leaves every field null.
     */
    public Bank(String name, String paymentMethodSystemName, Boolean selected, String brandUrl) {
        this.name = name;
        this.paymentMethodSystemName = paymentMethodSystemName;
        this.selected = selected;
        this.brandUrl = brandUrl;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("paymentMethodSystemName")
    private String paymentMethodSystemName;


    /**
     * Boxed Boolean, so it stays null when the key is missing or null in the JSON; unboxing it in
     * a condition then throws NullPointerException.
     */
    @SerializedName("selected")
    private Boolean selected;

    @SerializedName("brandUrl")
    private String brandUrl;

    /**
     * Debug text with the string fields in single quotes and the flag bare, e.g. Bank{name='a',
     * paymentMethodSystemName='b', selected=true, brandUrl='c'}.
     */
    @Override
    public String toString() {
        return "Bank{" +
                "name='" + name + '\'' +
                ", paymentMethodSystemName='" + paymentMethodSystemName + '\'' +
                ", selected=" + selected +
                ", brandUrl='" + brandUrl + '\'' +
                '}';
    }

    public Bank() {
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

    public String getPaymentMethodSystemName() {
        return paymentMethodSystemName;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPaymentMethodSystemName(String paymentMethodSystemName) {
        this.paymentMethodSystemName = paymentMethodSystemName;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
