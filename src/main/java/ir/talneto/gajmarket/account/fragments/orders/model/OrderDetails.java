/*
 * Gson-mapped detail of one order, combining a nested Shipment, a list of Items and two separate
 * totals. Every field is filled from the JSON key named in its SerializedName, and the accessors
 * only read or write those fields.
 */
package ir.talneto.gajmarket.account.fragments.orders.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderDetails {

    @SerializedName("orderId")
    private String Id;

    @SerializedName("orderStatus")
    private String status;

    @SerializedName("shipment")
    private Shipment shipment;

    /**
     * orderTotal and totalPrice come from two different keys ("orderTotal" and "totalPrice") and
     * are kept apart; nothing in this class relates them.
     */
    @SerializedName("orderTotal")
    private double orderTotal;

    /**
     * Gson leaves this null when the "items" key is missing, so callers must handle null as well
     * as an empty list.
     */
    @SerializedName("items")
    private List<Items> items;

    @SerializedName("totalPrice")
    private double totalPrice;

    @SerializedName("isForeign")
    private boolean isForeign;

    public String getId() {
        return Id;
    }

    public List<Items> getItems() {
        return items;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public Shipment getShipment() {
        return shipment;
    }

    public String getStatus() {
        return status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setShipment(Shipment shipment) {
        this.shipment = shipment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
