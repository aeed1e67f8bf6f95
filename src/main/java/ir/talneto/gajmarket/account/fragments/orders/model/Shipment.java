/*
 * Gson-mapped shipment of an order, holding the delivery address, the method name and the price,
 * each filled from the JSON key in its SerializedName.
 */
package ir.talneto.gajmarket.account.fragments.orders.model;

import ir.talneto.gajmarket.addresses.model.Address;

import com.google.gson.annotations.SerializedName;

public class Shipment {

    @SerializedName("address")
    private Address address;

    @SerializedName("method")
    private String method;

    /**
     * The shipment price is kept as the string sent under "shipmentPrice", unlike the double
     * totals of the order.
     */
    @SerializedName("shipmentPrice")
    private String price;

    public Address getAddress() {
        return address;
    }

    public String getMethod() {
        return method;
    }

    public String getPrice() {
        return price;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
