/*
 * Maps one order record from JSON through Gson: numeric id and status, order number, total price
 * and date kept as strings, a foreign flag, a post trace number and a bank name. getStatusId gives
 * the status as text, and toString renders every field for logging.
 */
package ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model;

import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("orderId")
    private int orderId;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("orderStatus")
    private int orderStatus;

    /**
     * totalPrice and orderDate are plain strings; nothing in this class parses them as a number or
     * a date.
     */
    @SerializedName("totalPrice")
    private String totalPrice;

    @SerializedName("orderDate")
    private String orderDate;

    /**
     * Primitive boolean, so a missing key reads as false; its setter is named setIsForeign while
     * its getter is isForeign.
     */
    @SerializedName("isForeign")
    private boolean isForeign;

    @SerializedName("postTraceNumber")
    private String postTraceNumber;

    @SerializedName("bankName")
    private String bankName;

    public Order() {
    }

    public String getBankName() {
        return bankName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPostTraceNumber() {
        return postTraceNumber;
    }

    /**
     * Converts the int status with String.valueOf, so a status of 3 yields "3" and an absent
     * status yields "0".
     */
    public String getStatusId(){
        return String.valueOf(orderStatus);
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIsForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPostTraceNumber(String postTraceNumber) {
        this.postTraceNumber = postTraceNumber;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Quotes every String field except postTraceNumber, which prints bare, e.g.
     * postTraceNumber=null.
     */
    @Override
    public String toString() {
        return "Order{" +
                "orderId=" + orderId +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderStatus=" + orderStatus +
                ", totalPrice='" + totalPrice + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", isForeign=" + isForeign +
                ", postTraceNumber=" + postTraceNumber +
                ", bankName='" + bankName + '\'' +
                '}';
    }

    /**
     * Six-argument constructor; postTraceNumber and bankName are not set here and stay null until
     * their setters run.
     */
    public Order(int orderId, String orderNumber, int orderStatus, String totalPrice, String orderDate, boolean isForeign) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
        this.totalPrice = totalPrice;
        this.orderDate = orderDate;
        this.isForeign = isForeign;
    }
}
