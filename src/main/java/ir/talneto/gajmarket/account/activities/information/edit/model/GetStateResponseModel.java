package ir.talneto.gajmarket.account.activities.information.edit.model;

import ir.talneto.gajmarket.account.model.State;

import java.util.List;

import l.g.d.z.a;

/**
 * Has no setters, so the list and count come only from the constructor or the annotated fields.
 */
public class GetStateResponseModel {

    @a("items")
    private List<State> stateList;
    @a("total")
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
