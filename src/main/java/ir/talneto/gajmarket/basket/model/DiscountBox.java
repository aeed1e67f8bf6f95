/*
 * Gson fills the code from the key "code"; nothing in the class sets it.
 */
package ir.talneto.gajmarket.basket.model;

import com.google.gson.annotations.SerializedName;

/**
 * The discount code applied to the cart; the cart has none when this is null.
 */
public class DiscountBox {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
