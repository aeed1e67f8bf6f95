/*
 * Gson model of a placed order: id, order number, numeric status, formatted total, ISO date
 * string, a foreign flag, post trace number and bank name. AfterPaymentActivity reads the id,
 * trace number, bank name, date and total to fill its success screen and passes the id and trace
 * number on to the order details screen.
 */
package ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    @Expose
    @SerializedName("orderId")
    public int orderId;

    @Expose
    @SerializedName("orderNumber")
    public String orderNumber;

    /**
     * orderStatus is a raw int, and getStatusId returns the same number as text, so 30 becomes
     * "30".
     */
    @Expose
    @SerializedName("orderStatus")
    public int orderStatus;

    /**
     * totalPrice is a string that the success screen shows unchanged, so any formatting arrives
     * with the value.
     */
    @Expose
    @SerializedName("totalPrice")
    public String totalPrice;

    /**
     * The success screen passes orderDate to the ISO-to-Jalali and time-extraction helpers, so it
     * is read as an ISO date-time string.
     */
    @Expose
    @SerializedName("orderDate")
    public String orderDate;

    @Expose
    @SerializedName("isForeign")
    public boolean isForeign;

    @Expose
    @SerializedName("postTraceNumber")
    public String postTraceNumber;

    @Expose
    @SerializedName("bankName")
    public String bankName;

    public Order() {
    }

    /**
     * This constructor leaves postTraceNumber and bankName null, and the success screen then keeps
     * their rows at the layout's visibility unless the setters fill them.
     */
    public Order(int orderId, String orderNumber,
                 int orderStatus, String totalPrice,
                 String orderDate, boolean isForeign) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
        this.totalPrice = totalPrice;
        this.orderDate = orderDate;
        this.isForeign = isForeign;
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
     * Converts with String.valueOf, so the default status 0 gives "0", never null.
     */
    public String getStatusId() {
        return String.valueOf(orderStatus);
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isIsForeign() {
        return isForeign;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIsForeign(boolean isForeign) {
        this.isForeign = isForeign;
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


}
