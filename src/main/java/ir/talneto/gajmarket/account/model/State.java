/*
 * A province that adds nothing to the id and name AbsItem holds.
 */
package ir.talneto.gajmarket.account.model;

import ir.talneto.gajmarket.addresses.state.model.AbsItem;

/**
 * A province of the state picker.
 */
public class State extends AbsItem {

    public State(int id, String name) {
        super(id, name);
    }
}
