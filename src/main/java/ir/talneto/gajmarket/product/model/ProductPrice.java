/*
 * Carries a product's pricing as Gson maps it: list price, price with offer, discount percent and
 * a foreign price kept as text. It is Serializable so it can travel through Java serialization.
 */
package ir.talneto.gajmarket.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPrice implements Serializable {
    @SerializedName("discountPercent")
    private int discountPercent;
    @SerializedName("price")
    private Long price;
    @SerializedName("priceWithOffer")
    private Long priceWithOffer;
    @SerializedName("foreignPrice")
    private  String foreignPrice;

    public int getDiscountPercent() {
        return this.discountPercent;
    }

    public String getForeignPrice() {
        return this.foreignPrice;
    }

    public Long getPrice() {
        return this.price;
    }

    public Long getPriceWithOffer() {
        return this.priceWithOffer;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setForeignPrice(String foreignPrice) {
        this.foreignPrice = foreignPrice;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setPriceWithOffer(Long priceWithOffer) {
        this.priceWithOffer = priceWithOffer;
    }
}
