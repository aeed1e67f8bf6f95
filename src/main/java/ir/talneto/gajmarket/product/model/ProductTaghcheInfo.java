/*
 * Holds a product's link and product id as Gson reads them from keys whose spelling differs from
 * the field names.
 */
package ir.talneto.gajmarket.product.model;

import com.google.gson.annotations.SerializedName;

public class ProductTaghcheInfo {

    @SerializedName("taaghcheLink")
    private String taghcheLink;

    @SerializedName("taaghcheProductId")
    private String taghcheProductId;

    /**
     * Lets an instance be created empty, with both fields null until the setters fill them.
     */
    public ProductTaghcheInfo() {
    }

    /**
     * The arguments come id first, then link, which is the reverse of the order the fields are
     * declared in.
     */
    public ProductTaghcheInfo(String taghcheProductId, String taghcheLink) {
        this.taghcheProductId = taghcheProductId;
        this.taghcheLink = taghcheLink;
    }

    public String getTaghcheLink() {
        return taghcheLink;
    }

    public String getTaghcheProductId() {
        return taghcheProductId;
    }

    public void setTaghcheLink(String taghcheLink) {
        this.taghcheLink = taghcheLink;
    }

    public void setTaghcheProductId(String taghcheProductId) {
        this.taghcheProductId = taghcheProductId;
    }
}
