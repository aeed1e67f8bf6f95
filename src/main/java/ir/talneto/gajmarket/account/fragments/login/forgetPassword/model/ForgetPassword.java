/*
 * Gson fills customerId from the response. The setter also allows building one by hand.
 */
package ir.talneto.gajmarket.account.fragments.login.forgetPassword.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the password recovery request: the customer the verification code was sent for.
 */
public class ForgetPassword {

    @SerializedName("customerId")
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
