/*
 * The top level of the category menu, holding a title, an id and its MiddleMenu children; it is
 * not Parcelable, so only its MiddleMenu entries can be put in a Parcel.
 */
package ir.talneto.gajmarket.categories.model;

import java.util.List;

public class TopMenu {

    private String title;
    private int id;
    private List<MiddleMenu> subMenu;

    public TopMenu(String title, int id, List<MiddleMenu> subMenu) {
        this.title = title;
        this.id = id;
        this.subMenu = subMenu;
    }

    public int getId() {
        return id;
    }

    public List<MiddleMenu> getMiddleMenu() {
        return subMenu;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }
}
