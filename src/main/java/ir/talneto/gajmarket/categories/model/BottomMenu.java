/*
 * A Parcelable menu entry holding an id, title, link, MappedLink and a list of CategoriesMenuItem
 * children, so it can travel inside a MiddleMenu through a Bundle or Intent. writeToParcel and the
 * Parcel constructor must handle the fields in the same order (id, title, link, mappedLink,
 * subMenu); a change to one must be made in the other, or every later value is read from the wrong
 * place.
 */
package ir.talneto.gajmarket.categories.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talneto.gajmarket.data.models.MappedLink;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu implements Parcelable {

    private int id;
    private String title;
    private String link;
    private MappedLink mappedLink;
    private List<CategoriesMenuItem> subMenu;

    public BottomMenu(int id, String title, String link, MappedLink mappedLink, List<CategoriesMenuItem> subMenu) {
        this.title = title;
        this.link = link;
        this.mappedLink = mappedLink;
        this.subMenu = subMenu;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public MappedLink getMappedLink() {
        return mappedLink;
    }

    public List<CategoriesMenuItem> getSubMenu() {
        return subMenu;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The id is the only field that can change after construction.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeParcelable(this.mappedLink, flags);
        // writeList writes each child together with its class name, which is why the reading side
        // passes CategoriesMenuItem's class loader; a null list is read back as an empty one.
        dest.writeList(this.subMenu);
    }

    public BottomMenu(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.mappedLink = in.readParcelable(MappedLink.class.getClassLoader());
        this.subMenu = new ArrayList<>();
        in.readList(this.subMenu, CategoriesMenuItem.class.getClassLoader());
    }

    public static final Creator<BottomMenu> CREATOR = new Creator<BottomMenu>() {
        @Override
        public BottomMenu createFromParcel(Parcel source) {
            return new BottomMenu(source);
        }

        @Override
        public BottomMenu[] newArray(int size) {
            return new BottomMenu[size];
        }
    };
}
