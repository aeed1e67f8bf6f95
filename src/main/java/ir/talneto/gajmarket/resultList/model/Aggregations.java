/*
 * Parcelable holder for three lists that travel together: category values, attributes and
 * manufacturer values. The two value lists hold SubAttribute and the attribute list holds
 * Attribute.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Aggregations implements Parcelable {
    private List<SubAttribute> categories;
    private ArrayList<Attribute> attributes;
    private List<SubAttribute> manufacturers;


    /**
     * Keeps the given lists without copying them, so later changes made through the caller's
     * references show up here.
     */
    public Aggregations(List<SubAttribute> categories, ArrayList<Attribute> attributes, List<SubAttribute> manufacturers) {
        this.categories = categories;
        this.attributes = attributes;
        this.manufacturers = manufacturers;
    }


    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public List<SubAttribute> getCategories() {
        return categories;
    }

    public List<SubAttribute> getManufacturers() {
        return manufacturers;
    }

    public void setAttributes(ArrayList<Attribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three lists in a fixed order, which the Parcel constructor reads back in the same
     * order. A null list round-trips as null through writeTypedList and createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.attributes);
        dest.writeTypedList(this.manufacturers);
    }

    /**
     * Rebuilds each list as an ArrayList using the element type's CREATOR; changing this order
     * without changing writeToParcel would mix up the lists.
     */
    public Aggregations(Parcel in) {
        this.categories = in.createTypedArrayList(SubAttribute.CREATOR);
        this.attributes = in.createTypedArrayList(Attribute.CREATOR);
        this.manufacturers = in.createTypedArrayList(SubAttribute.CREATOR);
    }

    public static final Parcelable.Creator<Aggregations> CREATOR = new Parcelable.Creator<Aggregations>() {
        @Override
        public Aggregations createFromParcel(Parcel source) {
            return new Aggregations(source);
        }

        @Override
        public Aggregations[] newArray(int size) {
            return new Aggregations[size];
        }
    };
}
