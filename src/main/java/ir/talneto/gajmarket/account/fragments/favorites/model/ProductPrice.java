/*
 * Holds a product's pricing as Gson reads it: a display string and numbers for the current and
 * base price, plus the discount figures. Nothing ties the fields together. The discount flag, the
 * two discount numbers and the base price are each stored as received, and no getter computes one
 * value from another.
 */
package ir.talneto.gajmarket.account.fragments.favorites.model;

import com.google.gson.annotations.SerializedName;

public class ProductPrice {

    @SerializedName("price")
    private String price;

    @SerializedName("hasDiscount")
    private boolean hasDiscount;

    @SerializedName("percentageDiscountValue")
    private float percentageDiscountValue;

    @SerializedName("discountPercent")
    private float discountPercent;

    /**
     * basePriceString and basePrice are filled independently from their own keys, so a response
     * can supply one without the other. A missing string stays null and a missing number stays 0.
     */
    @SerializedName("basePriceString")
    private String basePriceString;

    @SerializedName("basePrice")
    private float basePrice;

    public float getBasePrice() {
        return basePrice;
    }

    public String getBasePriceString() {
        return basePriceString;
    }

    public float getDiscountPercent() {
        return discountPercent;
    }

    public boolean getHasDiscount() {
        return hasDiscount;
    }

    public float getPercentageDiscountValue() {
        return percentageDiscountValue;
    }

    public String getPrice() {
        return price;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public void setBasePriceString(String basePriceString) {
        this.basePriceString = basePriceString;
    }

    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setPercentageDiscountValue(float percentageDiscountValue) {
        this.percentageDiscountValue = percentageDiscountValue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
