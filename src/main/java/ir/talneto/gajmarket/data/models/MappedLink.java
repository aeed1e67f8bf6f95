/*
 * Pairs an entity string with an integer key and makes the pair Parcelable. It is written to an
 * Android Parcel and rebuilt from one through CREATOR and the Parcel constructor.
 */
package ir.talneto.gajmarket.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MappedLink implements Parcelable {

    /**
     * Builds instances from a Parcel through the Parcel constructor; newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<MappedLink> CREATOR = new Creator<MappedLink>() {
        @Override
        public MappedLink createFromParcel(Parcel parcel) {
            return new MappedLink(parcel);
        }

        @Override
        public MappedLink[] newArray(int i) {
            return new MappedLink[i];
        }
    };

    private String entity;
    private int key;

    public MappedLink(String entity, int key) {
        this.entity = entity;
        this.key = key;
    }

    public String getEntity() {
        return entity;
    }

    public int getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes entity and then key. The Parcel constructor reads them back in the same order, so
     * both places must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(entity);
        parcel.writeInt(key);
    }

    public MappedLink(Parcel parcel) {
        this.entity = parcel.readString();
        this.key = parcel.readInt();
    }

}
