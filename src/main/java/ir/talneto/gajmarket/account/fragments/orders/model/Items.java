/*
 * Gson model of an order line, read only through getters.
 */
package ir.talneto.gajmarket.account.fragments.orders.model;

import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.data.models.Attribute;

import java.util.List;

/**
 * One line of an order: the product, how many and at what price, with its chosen attributes.
 */
public class Items {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Quantity and price are kept as strings exactly as the JSON gives them, so arithmetic needs
     * parsing first. Gson also accepts a JSON number into a String field.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("price")
    private String price;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
