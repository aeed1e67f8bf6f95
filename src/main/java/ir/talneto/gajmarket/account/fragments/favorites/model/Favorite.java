/*
 * Gson fills each field from the key in its SerializedName, and the values are read only through
 * getters.
 */
package ir.talneto.gajmarket.account.fragments.favorites.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product in the user's wish list: its id and name, its picture and its price.
 */
public class Favorite {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Picture and price arrive as nested objects and stay null when their key is missing from the
     * JSON.
     */
    @SerializedName("defaultPictureModel")
    private DefaultPictureModel defaultPictureModel;

    @SerializedName("productPrice")
    private ProductPrice productPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DefaultPictureModel getDefaultPictureModel() {
        return defaultPictureModel;
    }

    public ProductPrice getProductPrice() {
        return productPrice;
    }
}
