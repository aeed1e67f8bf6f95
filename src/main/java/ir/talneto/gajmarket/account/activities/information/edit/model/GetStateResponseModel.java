/*
 * Holds the states list and total count read from a response's items and total keys. It has no
 * setters, so after parsing or the two-argument constructor the only way to change its contents is
 * through the list the getter returns.
 */
package ir.talneto.gajmarket.account.activities.information.edit.model;

import ir.talneto.gajmarket.account.model.State;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetStateResponseModel {

    @SerializedName("items")
    private List<State> stateList;
    @SerializedName("total")
    private int total;

    public List<State> getStateList() {
        return stateList;
    }

    public int getTotal() {
        return total;
    }

    public GetStateResponseModel() {
    }

    public GetStateResponseModel(List<State> stateList, int total) {
        this.stateList = stateList;
        this.total = total;
    }
}
