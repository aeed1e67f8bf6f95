/*
 * A Parcelable middle level of the category menu: an id, a title and a list of BottomMenu entries,
 * each carrying its own CategoriesMenuItem children. Unlike BottomMenu it writes the title before
 * the id, and the Parcel constructor reads them back in that same order.
 */
package ir.talneto.gajmarket.categories.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MiddleMenu implements Parcelable {

    private int id;
    private String title;
    private List<BottomMenu> subMenu;

    public MiddleMenu(int id, String title, List<BottomMenu> subMenu) {
        this.id = id;
        this.title = title;
        this.subMenu = subMenu;
    }


    public int getId() {
        return id;
    }

    public List<BottomMenu> getSubMenu() {
        return subMenu;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeList(this.subMenu);
    }

    public MiddleMenu(Parcel in) {
        this.title = in.readString();
        this.id = in.readInt();
        this.subMenu = new ArrayList<BottomMenu>();
        // Each BottomMenu is rebuilt through its CREATOR using this class loader; a null subMenu
        // written by writeToParcel comes back as an empty list.
        in.readList(this.subMenu, BottomMenu.class.getClassLoader());
    }

    public static final Creator<MiddleMenu> CREATOR = new Creator<MiddleMenu>() {
        @Override
        public MiddleMenu createFromParcel(Parcel source) {
            return new MiddleMenu(source);
        }

        @Override
        public MiddleMenu[] newArray(int size) {
            return new MiddleMenu[size];
        }
    };
}
