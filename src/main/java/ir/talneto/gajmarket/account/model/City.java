/*
 * A picker city: AbsItem carries the id and name, and this class adds the province's stateId.
 */
package ir.talneto.gajmarket.account.model;

import com.google.gson.annotations.SerializedName;

import ir.talneto.gajmarket.addresses.state.model.AbsItem;

/**
 * A city of the city picker and the province it belongs to.
 */
public class City extends AbsItem {

    /**
     * Left at 0 by the two-argument constructor. No method in this class reads it.
     */
    @SerializedName("stateId")
    private int stateId;

    public City(int id, String name) {
        super(id, name);
    }

    public City(int id, String name, int stateId) {
        super(id, name);
        this.stateId = stateId;
    }
}
