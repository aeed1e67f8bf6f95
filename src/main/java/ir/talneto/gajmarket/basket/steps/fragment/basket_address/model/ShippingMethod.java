/*
 * Gson fills all four fields from the same-named keys. Only selected can change afterwards, so
 * code can move the mark while the rest stays as read.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_address.model;

import com.google.gson.annotations.SerializedName;

/**
 * A way of sending the order to the chosen address (GET api/v4/checkout/shipmentmethod/{addressId});
 * selected marks the one the server has on record.
 */
public class ShippingMethod {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("selected")
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this method's flag; to keep a single choice, the caller must also clear the
     * flags of the others.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
