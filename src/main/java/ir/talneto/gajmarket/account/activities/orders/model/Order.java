/*
 * Plain Gson model of one order in an order list. Each field is filled from the JSON key named in
 * its SerializedName annotation, and Expose marks it for Gson setups that skip unannotated fields.
 * Every value except the foreign flag is kept as a string, so prices and dates get no numeric or
 * date parsing here. The public fields and the getter/setter pairs read and write the same state.
 */
package ir.talneto.gajmarket.account.activities.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    @Expose
    @SerializedName("orderNumber")
    public String number;

    @Expose
    @SerializedName("totalPrice")
    public String price;

    @Expose
    @SerializedName("orderStatus")
    public String status;

    @Expose
    @SerializedName("orderDate")
    public String date;

    @Expose
    @SerializedName("orderId")
    public String Id;

    @Expose
    @SerializedName("isForeign")
    public boolean isForeign;

    /**
     * Filled from the JSON key postTraceNumber, whose name differs from the field's.
     */
    @Expose
    @SerializedName("postTraceNumber")
    public String orderTracePostCode;

    public String getDate() {
        return date;
    }

    public String getOrderTracePostCode() {
        return orderTracePostCode;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public String getId() {
        return Id;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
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

    public void setOrderTracePostCode(String orderTracePostCode) {
        this.orderTracePostCode = orderTracePostCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
