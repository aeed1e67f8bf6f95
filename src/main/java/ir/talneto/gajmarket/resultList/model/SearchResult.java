/*
 * Holds one listed product: id, name, price, an in-stock flag and its variant values.
 * writeToParcel writes id, name, price and stock, the last as a byte, and the Parcel constructor
 * reads them back in that order. variantValues is left out, so on an instance rebuilt through
 * CREATOR it stays null.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One product of a result page. The colour variants are not written to a Parcel.
 */
public class SearchResult implements Parcelable {
    private int id;
    private String name;
    private double price;
    private boolean stock;
    private List<VariantValue> variantValues;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isStock() {
        return stock;
    }

    /**
     * Returns the list itself, which is null after unparceling.
     */
    public List<VariantValue> getVariantValues() {
        return variantValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeByte((byte) (stock ? 1 : 0));
    }

    public SearchResult(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        // Any nonzero byte reads as in stock; the writer uses 1 and 0.
        stock = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
