/*
 * Gson model of a cart returned with payment data: gift cards, warnings and line items, plus money
 * totals, weight, a discount box and reward points. It only holds values, so no total is computed
 * or cross-checked here, and orderTotal, shippingPrice, discountTotal and paymentTotal are kept
 * exactly as received or passed in. It reaches callers through PaymentGetDataResponseModel.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.basket.model.DiscountBox;
import ir.talneto.gajmarket.basket.model.GiftCard;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.basket.model.Warning;

import java.util.ArrayList;
import java.util.List;

public class CartModel {

    /**
     * The three lists start empty, and Gson creates this class through its no-argument
     * constructor, so a key missing from the JSON leaves an empty list; an explicit JSON null
     * still sets the field to null.
     */
    @Expose
    @SerializedName("giftCards")
    public List<GiftCard> giftCards = new ArrayList<>();

    @Expose
    @SerializedName("warnings")
    public List<Warning> warnings = new ArrayList<>();

    @Expose
    @SerializedName("items")
    public List<ProductListItem> items = new ArrayList<>();

    /**
     * Money amounts are long, so values above the int range still fit, while weight is an int.
     */
    @Expose
    @SerializedName("orderTotal")
    public long orderTotal;

    @Expose
    @SerializedName("shippingPrice")
    public long shippingPrice;

    @Expose
    @SerializedName("weight")
    public int weight;

    @Expose
    @SerializedName("paymentTotal")
    public long paymentTotal;

    @Expose
    @SerializedName("discountTotal")
    public long discountTotal;

    /**
     * discountBox and rewardPoints have no default and remain null when their keys are absent, so
     * callers must check them before use.
     */
    @Expose
    @SerializedName("discountBox")
    public DiscountBox discountBox;

    @Expose
    @SerializedName("rewardPoints")
    public RewardPoints rewardPoints;

    public CartModel() {
    }

    /**
     * The full constructor assigns the given lists directly, replacing the empty defaults, so
     * passing null leaves a null list; its parameter order also differs from the field order.
     */
    public CartModel(long orderTotal, long shippingPrice,
                     int weight, long paymentTotal,
                     long discountTotal, List<GiftCard> giftCards,
                     DiscountBox discountBox, RewardPoints rewardPoints,
                     List<Warning> warnings, List<ProductListItem> items) {
        this.orderTotal = orderTotal;
        this.shippingPrice = shippingPrice;
        this.weight = weight;
        this.paymentTotal = paymentTotal;
        this.discountTotal = discountTotal;
        this.giftCards = giftCards;
        this.discountBox = discountBox;
        this.rewardPoints = rewardPoints;
        this.warnings = warnings;
        this.items = items;
    }

    public DiscountBox getDiscountBox() {
        return discountBox;
    }

    public void setDiscountBox(DiscountBox discountBox) {
        this.discountBox = discountBox;
    }

    public long getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(long discountTotal) {
        this.discountTotal = discountTotal;
    }

    public List<GiftCard> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(List<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    public List<ProductListItem> getItems() {
        return items;
    }

    public void setItems(List<ProductListItem> items) {
        this.items = items;
    }

    public long getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(long orderTotal) {
        this.orderTotal = orderTotal;
    }

    public long getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(long paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public RewardPoints getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(RewardPoints rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public long getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(long shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
