/*
 * Gson target for the basket endpoint's response, holding the order, payment and discount totals,
 * weight, gift cards, discount box, reward points, warning texts, line items and delivery time.
 * Gson fills the fields by reflection using the serialized names. Because the class has only the
 * implicit no-argument constructor, keys absent from the JSON keep Java defaults: 0 for numbers,
 * false for isForeign and null for lists and objects. Code that reads the lists and nested objects
 * must therefore allow for null.
 */
package ir.talneto.gajmarket.basket.model;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.RewardPoints;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Handles structure of response from endpoint
 */
public class Cart {

    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName(value = "orderTotal")
    private double orderTotal;

    @SerializedName(value = "weight")
    private int weight;

    @SerializedName(value = "paymentTotal")
    private double paymentTotal;

    @SerializedName(value = "discountTotal")
    private double discountTotal;

    @SerializedName(value = "giftCards")
    private List<GiftCard> giftCardList;

    @SerializedName(value = "discountBox")
    private DiscountBox discountBox;

    @SerializedName(value = "rewardPoints")
    private RewardPoints rewardPointList;

    /**
     * Plain text warnings for the cart as a whole, separate from the structured Warning held
     * inside each ProductListItem of items.
     */
    @SerializedName(value = "warnings")
    private List<String> warnings;

    @SerializedName(value = "items")
    private List<ProductListItem> items;

    /**
     * The field name begins with is, so its accessors are isForeign and setForeign; the serialized
     * name fixes the JSON key as isForeign either way.
     */
    @SerializedName(value = "isForeign")
    private boolean isForeign;

    @SerializedName(value = "totalDeliveryTimeTitle")
    private String totalDeliveryTimeTitle;

    @SerializedName(value = "totalDeliveryTime")
    private int totalDeliveryTime;

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public DiscountBox getDiscountBox() {
        return discountBox;
    }
    public double getDiscountTotal() {
        return discountTotal;
    }
    public List<GiftCard> getGiftCardList() {
        return giftCardList;
    }
    public List<ProductListItem> getItems() {
        return items;
    }
    public double getOrderTotal() {
        return orderTotal;
    }
    public double getPaymentTotal() {
        return paymentTotal;
    }
    public RewardPoints getRewardPointList() {
        return rewardPointList;
    }
    public int getTotalDeliveryTime() {
        return totalDeliveryTime;
    }
    public String getTotalDeliveryTimeTitle() {
        return totalDeliveryTimeTitle;
    }
    public List<String> getWarnings() {
        return warnings;
    }
    public int getWeight() {
        return weight;
    }
    public boolean isForeign() {
        return isForeign;
    }
    public void setDiscountBox(DiscountBox discountBox) {
        this.discountBox = discountBox;
    }
    /**
     * Takes a long that Java widens into the double field, so a fractional discount can only
     * arrive through Gson, not through this setter.
     */
    public void setDiscountTotal(long discountTotal) {
        this.discountTotal = discountTotal;
    }
    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }
    public void setGiftCardList(List<GiftCard> giftCardList) {
        this.giftCardList = giftCardList;
    }
    public void setItems(List<ProductListItem> items) {
        this.items = items;
    }
    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }
    public void setPaymentTotal(double paymentTotal) {
        this.paymentTotal = paymentTotal;
    }
    public void setRewardPointList(RewardPoints rewardPointList) {
        this.rewardPointList = rewardPointList;
    }
    public void setTotalDeliveryTime(int totalDeliveryTime) {
        this.totalDeliveryTime = totalDeliveryTime;
    }
    public void setTotalDeliveryTimeTitle(String totalDeliveryTimeTitle) {
        this.totalDeliveryTimeTitle = totalDeliveryTimeTitle;
    }
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
    public void setWeight(int weight) {
        this.weight = weight;
    }
    @Override
    public String toString() {
        // Prints warnings under the label warningList and leaves out the two delivery-time fields;
        // nested objects appear through their own toString.
        return "Cart{" +
                "orderTotal=" + orderTotal +
                ", weight=" + weight +
                ", paymentTotal=" + paymentTotal +
                ", discountTotal=" + discountTotal +
                ", giftCardList=" + giftCardList +
                ", discountBox=" + discountBox +
                ", rewardPointList=" + rewardPointList +
                ", warningList=" + warnings +
                ", items=" + items +
                ", isForeign=" + isForeign +
                '}';
    }


}
