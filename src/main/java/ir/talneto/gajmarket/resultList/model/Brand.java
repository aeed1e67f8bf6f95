/*
 * Holds a brand's id, name, HTML description and image URL, with no setters. writeToParcel writes
 * the int id and then the three strings, and the Parcel constructor reads them back in that order,
 * so the two must change together. CREATOR, which Android finds under that name, builds instances
 * and arrays of them from a Parcel.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A manufacturer as its result page shows it: name, description (HTML) and image.
 */
public class Brand implements Parcelable {
    private int id;
    private String name;
    private String description;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imageUrl);
    }

    public Brand(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
