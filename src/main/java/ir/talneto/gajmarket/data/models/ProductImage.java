/*
 * Pairs a SKU with a list of image strings and makes the pair Parcelable. It is written to a
 * Parcel and rebuilt through CREATOR and the Parcel constructor.
 */
package ir.talneto.gajmarket.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductImage implements Parcelable {

    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel parcel) {
            return new ProductImage(parcel);
        }

        @Override
        public ProductImage[] newArray(int i) {
            return new ProductImage[i];
        }
    };

    private String sku;
    private List<String> images;

    /**
     * Leaves both sku and images null.
     */
    public ProductImage(){}

    public ProductImage(String sku, List<String> images) {
        this.sku = sku;
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sku and then the string list. The Parcel constructor reads them in that same order,
     * and createStringArrayList builds the list again as a new ArrayList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sku);
        parcel.writeStringList(images);
    }

    public ProductImage(Parcel parcel) {
        this.sku = parcel.readString();
        this.images = parcel.createStringArrayList();
    }

}
