/*
 * Holds one filter value's id and title, plus a selected flag that code can toggle. clone returns
 * a shallow copy through Object.clone, so a copy's flag can change without touching the original,
 * while both share the same immutable title string. Parceling writes id, title and selected as a
 * byte, and the Parcel constructor reads them in the same order.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a filter attribute (a category, a brand or an attribute value) and whether the
 * user chose it.
 */
public class SubAttribute implements Parcelable, Cloneable {
    private int id;
    private String title;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SubAttribute clone() throws CloneNotSupportedException {
        return (SubAttribute) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public SubAttribute(Parcel in) {
        id = in.readInt();
        title = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SubAttribute> CREATOR = new Parcelable.Creator<SubAttribute>() {
        @Override
        public SubAttribute createFromParcel(Parcel source) {
            return new SubAttribute(source);
        }

        @Override
        public SubAttribute[] newArray(int size) {
            return new SubAttribute[size];
        }
    };
}
