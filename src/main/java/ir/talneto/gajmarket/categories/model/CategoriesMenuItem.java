/*
 * A Parcelable leaf menu entry of title, link and MappedLink, stored in BottomMenu's subMenu and
 * rebuilt from a Parcel through CREATOR. The Parcel constructor reads the three fields in exactly
 * the order writeToParcel writes them; changing one without the other misaligns every later value.
 */
package ir.talneto.gajmarket.categories.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talneto.gajmarket.data.models.MappedLink;

public class CategoriesMenuItem implements Parcelable {

    private String title;
    private String link;
    private MappedLink mappedLink;

    public CategoriesMenuItem(String title, String link, MappedLink mappedLink) {
        this.title = title;
        this.link = link;
        this.mappedLink = mappedLink;
    }

    public String getLink() {
        return link;
    }

    public MappedLink getMappedLink() {
        return mappedLink;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        // The MappedLink is written with its own class name, so the reading side needs
        // MappedLink's class loader to rebuild it; a null MappedLink is written and read back as
        // null.
        dest.writeParcelable(this.mappedLink, flags);
    }

    public CategoriesMenuItem(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.mappedLink = in.readParcelable(MappedLink.class.getClassLoader());
    }

    public static final Creator<CategoriesMenuItem> CREATOR = new Creator<CategoriesMenuItem>() {
        @Override
        public CategoriesMenuItem createFromParcel(Parcel source) {
            return new CategoriesMenuItem(source);
        }

        @Override
        public CategoriesMenuItem[] newArray(int size) {
            return new CategoriesMenuItem[size];
        }
    };
}
