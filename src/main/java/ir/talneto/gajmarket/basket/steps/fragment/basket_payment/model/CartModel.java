/*
 * Maps a cart summary JSON object through Gson: order, payment and discount totals, weight,
 * shipping price, gift cards, discount box, reward points, warnings and line items. The three
 * lists start empty, so a response that omits their keys still yields empty lists, because Gson
 * runs the no-argument constructor. The nested ShippingPrice class is read-only and holds a price
 * with its display text.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.basket.model.DiscountBox;
import ir.talneto.gajmarket.basket.model.GiftCard;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.basket.model.Warning;

import java.util.ArrayList;
import java.util.List;

public class CartModel {

    /**
     * The totals are doubles and read as 0.0 when a key is absent; no field here is computed from
     * another, each one is kept exactly as sent.
     */
    @SerializedName("orderTotal")
    private double orderTotal;

    @SerializedName("shippingPrice")
    private ShippingPrice shippingPrice;

    @SerializedName("weight")
    private int weight;

    @SerializedName("paymentTotal")
    private double paymentTotal;

    @SerializedName("discountTotal")
    private double discountTotal;

    /**
     * Starts as an empty list; a setter or the full constructor can replace it with any list,
     * including null.
     */
    @SerializedName("giftCards")
    private List<GiftCard> giftCards = new ArrayList<>();

    @SerializedName("discountBox")
    private DiscountBox discountBox;

    @SerializedName("rewardPoints")
    private RewardPoints rewardPoints;

    @SerializedName("warnings")
    private List<Warning> warnings = new ArrayList<>();

    @SerializedName("items")
    private List<ProductListItem> items = new ArrayList<>();

    public CartModel() {
    }

    public DiscountBox getDiscountBox() {
        return discountBox;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    /**
     * The list getters return the stored list itself, so changes a caller makes to it show up in
     * this model.
     */
    public List<GiftCard> getGiftCards() {
        return giftCards;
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

    public RewardPoints getRewardPoints() {
        return rewardPoints;
    }

    public ShippingPrice getShippingPrice() {
        return shippingPrice;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public int getWeight() {
        return weight;
    }

    public void setDiscountBox(DiscountBox discountBox) {
        this.discountBox = discountBox;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setGiftCards(List<GiftCard> giftCards) {
        this.giftCards = giftCards;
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

    public void setRewardPoints(RewardPoints rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setShippingPrice(ShippingPrice shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Stores every argument as given; each list field first gets a new empty list that the next
     * assignment replaces, so a null list argument leaves that field null.
     */
    public CartModel(double orderTotal, ShippingPrice shippingPrice, int weight, double paymentTotal, double discountTotal, List<GiftCard> giftCards, DiscountBox discountBox, RewardPoints rewardPoints, List<Warning> warnings, List<ProductListItem> items) {
        this.orderTotal = orderTotal;
        this.shippingPrice = shippingPrice;
        this.weight = weight;
        this.paymentTotal = paymentTotal;
        this.discountTotal = discountTotal;
        this.giftCards = new ArrayList<>();
        this.giftCards = giftCards;
        this.discountBox = discountBox;
        this.rewardPoints = rewardPoints;
        this.warnings = new ArrayList<>();
        this.warnings = warnings;
        this.items = new ArrayList<>();
        this.items = items;
    }

    /**
     * Non-static inner class, so code that calls new on it needs an enclosing CartModel instance;
     * it has getters but no setters, so its values come only from deserialization.
     */
    public class ShippingPrice {

        @SerializedName("price")
        private double price;

        @SerializedName("text")
        private String text;

        public double getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }
    }
}
