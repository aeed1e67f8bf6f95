/*
 * Gson writes mobile under the key "Mobile" and email under "Email". Both stay null until set, and
 * Gson leaves null fields out of the JSON by default, so an unset channel is simply absent.
 */
package ir.talneto.gajmarket.product.model;

import com.google.gson.annotations.SerializedName;

/**
 * The channels a notify-me request asks for: the mobile number for SMS and the e-mail address.
 * An empty value means that channel is not wanted.
 */
public class NotificationType {
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Email")
    private String email;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
