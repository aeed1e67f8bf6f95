/*
 * Parcelable price record for one product: a current and an old price as doubles and a discount
 * percentage as an int. All values are fixed at construction and exposed through getters only.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {
    /**
     * Field names are capitalised. Inside this class, a simple name Price in an expression refers
     * to the double field, not the type, as in the constructor's assignment.
     */
    private int ProductId;
    private int DiscountPercentage;
    private double OldPrice;
    private double Price;

    public Price(int productId, int discountPercentage, double oldPrice, double price) {
        ProductId = productId;
        DiscountPercentage = discountPercentage;
        OldPrice = oldPrice;
        Price = price;
    }

    public int getDiscountPercentage() {
        return DiscountPercentage;
    }

    public double getOldPrice() {
        return OldPrice;
    }

    public double getPrice() {
        return Price;
    }

    public int getProductId() {
        return ProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints, then two doubles; the Parcel constructor reads them back in exactly this
     * order, so reordering either side breaks every restored Price.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProductId);
        dest.writeInt(this.DiscountPercentage);
        dest.writeDouble(this.OldPrice);
        dest.writeDouble(this.Price);
    }

    public Price(Parcel in) {
        this.ProductId = in.readInt();
        this.DiscountPercentage = in.readInt();
        this.OldPrice = in.readDouble();
        this.Price = in.readDouble();
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
