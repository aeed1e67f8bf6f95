/*
 * Holds the three groups of search suggestions (categories, manufacturers and products), filled by
 * Gson from JSON through the serialized names below. A group that is missing from the JSON stays
 * null, so callers must check each list before using it.
 */
package ir.talneto.gajmarket.search.model;

import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.home.model.Manufacture;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Suggestions {


    @SerializedName("categories")
    private List<Category> categories;
    /**
     * The JSON key is the singular "manufacture" while the field is plural. Renaming either side
     * breaks the mapping.
     */
    @SerializedName("manufacture")
    private List<Manufacture> manufactures;
    @SerializedName("products")
    private List<Product> products;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Manufacture> getManufactures() {
        return manufactures;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setManufactures(List<Manufacture> manufactures) {
        this.manufactures = manufactures;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
