/*
 * Holds a picker item's int id and name. Gson fills the fields through the empty constructor, code
 * uses the two-argument one, and no setter changes them later.
 */
package ir.talneto.gajmarket.addresses.state.model;

import com.google.gson.annotations.SerializedName;

/**
 * An item of the country, state and city pickers: its id and its name.
 */
public class AbsItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public AbsItem() {
    }

    public AbsItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
