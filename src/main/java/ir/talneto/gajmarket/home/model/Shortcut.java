/*
 * A shortcut entry holding a title, a raw link, a display order and a MappedLink. Everything is
 * set once in the constructor and only read through getters afterwards.
 */
package ir.talneto.gajmarket.home.model;

import ir.talneto.gajmarket.data.models.MappedLink;

public class Shortcut {

    private String title;
    private String link;
    private int displayOrder;
    /**
     * Stored beside the raw link, and neither is checked against the other here.
     */
    private MappedLink mappedLink;

    public Shortcut(String title, String link, int displayOrder, MappedLink mappedLink) {
        this.title = title;
        this.link = link;
        this.displayOrder = displayOrder;
        this.mappedLink = mappedLink;
    }

    public int getDisplayOrder() {
        return displayOrder;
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


}
