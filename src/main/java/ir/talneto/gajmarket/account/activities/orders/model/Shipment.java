/*
 * Gson model of an order's shipment, nested inside OrderDetails: the delivery method and price as
 * strings, plus the Address object read from the "address" key. The fields are public and are also
 * reached through plain getters and setters.
 */
package ir.talneto.gajmarket.account.activities.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.addresses.model.Address;

public class Shipment {

    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("shipmentPrice")
    public String price;

    @Expose
    @SerializedName("address")
    public Address address;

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
