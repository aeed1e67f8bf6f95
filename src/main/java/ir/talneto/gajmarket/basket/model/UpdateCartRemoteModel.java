/*
 * Gson writes the final quantity as the body's only key, {"quantity": 3} for 3, fixed once
 * constructed.
 */
package ir.talneto.gajmarket.basket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST api/v3/cart/{itemId}: the new quantity of the item, not a step.
 */
public class UpdateCartRemoteModel {

    @SerializedName("quantity")
    private final int quantity;

    public UpdateCartRemoteModel(int quantity) {
        this.quantity = quantity;
    }
}
