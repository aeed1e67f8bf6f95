/*
 * Gson-mapped summary of one order. Each field is filled from the JSON key in its SerializedName,
 * not from its Java name, and the getters and setters only read and write those fields.
 */
package ir.talneto.gajmarket.account.fragments.orders.model;

import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * The JSON key "orderId" fills the capitalised field Id.
     */
    @SerializedName("orderId")
    private String Id;

    @SerializedName("orderNumber")
    private String number;

    @SerializedName("orderDate")
    private String date;

    @SerializedName("orderStatus")
    private String status;

    /**
     * price comes from "totalPrice" as a double, while date and status stay the raw strings that
     * were sent.
     */
    @SerializedName("totalPrice")
    private double price;

    @SerializedName("isForeign")
    private boolean isForeign;

    public String getOrderTracePostCode() {
        return orderTracePostCode;
    }

    public void setOrderTracePostCode(String orderTracePostCode) {
        this.orderTracePostCode = orderTracePostCode;
    }

    /**
     * This field is declared after its accessors but is mapped the same way, from the JSON key
     * "postTraceNumber".
     */
    @SerializedName("postTraceNumber")
    private String orderTracePostCode;
    public String getDate() {
        return date;
    }

    public String getId() {
        return Id;
    }

    public String getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
