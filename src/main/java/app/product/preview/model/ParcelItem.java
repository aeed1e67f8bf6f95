/*
 * Holds a text label and an on/off flag that Android can pass between components as a Parcel.
 * writeToParcel writes the label and then the flag as one byte, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package app.product.preview.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {
    public String label;
    public boolean enabled;
    /*
     * 1. Constructor
     * */
    public ParcelItem(Parcel in) {
        label = in.readString();
        // A byte of 0 reads as false and any other byte as true; writeToParcel only ever writes 1
        // or 0.
        enabled = in.readByte() != 0;
    }
    public ParcelItem(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
    public ParcelItem() { }
    /*
     * 2. Parcelable
     * */
    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }
        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
