/*
 * Gson model of one order's detail view: the order id, two total strings, the status, the foreign
 * flag, the line items and a nested Shipment. Gson fills the list and the Shipment object from the
 * JSON keys named in each SerializedName annotation. A key missing from the JSON leaves its field
 * null, or false for the flag. Totals stay strings, so this class does no arithmetic or formatting
 * on them.
 */
package ir.talneto.gajmarket.account.activities.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ir.talneto.gajmarket.account.fragments.orders.model.Items;

public class OrderDetails {

    @Expose
    @SerializedName("orderId")
    public String Id;

    @Expose
    @SerializedName("orderTotal")
    public String orderTotal;

    @Expose
    @SerializedName("totalPrice")
    public String totalPrice;

    @Expose
    @SerializedName("isForeign")
    public boolean isForeign;

    @Expose
    @SerializedName("orderStatus")
    public String status;

    @Expose
    @SerializedName("items")
    public List<Items> items;

    @Expose
    @SerializedName("shipment")
    public Shipment shipment;

    public String getId() {
        return Id;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the same list instance that Gson or setItems stored, not a copy, and it may be null.
     */
    public List<Items> getItems() {
        return items;
    }

    public Shipment getShipment() {
        return shipment;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
    }
}
