/*
 * Models one filterable attribute: an id, a name, the values it offers and the values picked so
 * far. It is passed between screens as a Parcelable and copied with clone. Both lists hold
 * SubAttribute objects, and FilterActivity keeps each item's selected flag in step with
 * selectedItems.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Attribute implements Parcelable, Cloneable {
    private int attId;
    private String attName;
    private List<SubAttribute> items;
    private List<SubAttribute> selectedItems;


    public int getAttId() {
        return attId;
    }

    public String getAttName() {
        return attName;
    }

    public List<SubAttribute> getItems() {
        return items;
    }

    /**
     * Creates an empty list on first call when none is set, so callers can add to the result
     * without a null check. A null from the constructor or from the Parcel is replaced here.
     */
    public List<SubAttribute> getSelectedItems() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        return selectedItems;
    }


    public void setItems(List<SubAttribute> items) {
        this.items = items;
    }

    public void setSelectedItems(List<SubAttribute> selectedItems) {
        this.selectedItems = selectedItems;
    }


    public Attribute(int attId, String attName, List<SubAttribute> items, List<SubAttribute> selectedItems) {
        this.attId = attId;
        this.attName = attName;
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int, then the string, then the two lists, and the Parcel constructor must read
     * them in the same order. A null selectedItems is written as null, comes back as null, and is
     * filled by the next getSelectedItems call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attId);
        dest.writeString(this.attName);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.selectedItems);
    }

    /**
     * super.clone copies attId and the attName reference. Both lists are then replaced by new
     * lists holding each element's clone, so adding or removing entries on the copy leaves the
     * original's lists unchanged. A null list becomes an empty list in the copy.
     */
    @Override
    public Attribute clone() throws CloneNotSupportedException {
        Attribute attribute = (Attribute) super.clone();
        ArrayList<SubAttribute> items = new ArrayList<>();
        ArrayList<SubAttribute> selectedItems = new ArrayList<>();
        if (this.items != null) {
            for (SubAttribute subAttribute : this.items) {
                items.add(subAttribute.clone());
            }
        }

        if (this.selectedItems != null) {
            for (SubAttribute subAttribute : this.selectedItems) {
                selectedItems.add(subAttribute.clone());
            }
        }
        attribute.items = items;
        attribute.selectedItems = selectedItems;
        return attribute;
    }

    public Attribute(Parcel in) {
        this.attId = in.readInt();
        this.attName = in.readString();
        this.items = in.createTypedArrayList(SubAttribute.CREATOR);
        this.selectedItems = in.createTypedArrayList(SubAttribute.CREATOR);
    }

    public static final Parcelable.Creator<Attribute> CREATOR = new Parcelable.Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
