/*
 * Describes a gift card applied to the basket, with its id, code, face amount and remaining
 * balance as received from the endpoint. Gson builds it through the no-argument constructor, so
 * field initializers run and a response without remaining keeps that field at 0.
 */
package ir.talneto.gajmarket.basket.model;

import com.google.gson.annotations.SerializedName;

/**
 * Handles structure of Gift-Card
 */
public class GiftCard {
    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "amount")
    private double amount;

    /**
     * Starts at 0, so every constructor that doesn't set it, and every response lacking the key,
     * reports no remaining balance.
     */
    @SerializedName(value = "remaining")
    private double remainingAmount = 0;

    /*******************************************************
     ********************** Constructors *******************
     *******************************************************/
    public GiftCard(double pAmount) {
        // The call to the empty constructor adds no work, so the card gets only its amount,
        // leaving id 0, code null and remaining 0.
        this();
        this.amount = pAmount;
    }
    /**
     * Sets both amounts but not the code or id, so id stays 0 and code null.
     */
    public GiftCard(double pAmount, double pRemainingAmount) {
        this.amount = pAmount;
        this.remainingAmount = pRemainingAmount;
    }
    public GiftCard() {
    }

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public double getAmount() {
        return amount;
    }
    public String getCode() {
        return code;
    }
    public int getId() {
        return id;
    }
    public double getRemainingAmount() {
        return remainingAmount;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    @Override
    public String toString() {
        return "GiftCard{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", amount=" + amount +
                ", remainingAmount=" + remainingAmount +
                '}';
    }
}
