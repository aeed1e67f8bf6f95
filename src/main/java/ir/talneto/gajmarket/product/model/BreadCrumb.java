/*
 * Holds one breadcrumb entry: an id, a title and a display order fixed at construction, plus a
 * separator flag that can change later.
 */
package ir.talneto.gajmarket.product.model;

public class BreadCrumb {
    private int id;
    private int displayOrder;
    private String title;
    /**
     * The constructor never sets this, so every new crumb starts as a non-separator until
     * setSeperator is called.
     */
    private boolean isSeperator;

    public BreadCrumb(int id, String title, int displayOrder) {
        this.id = id;
        this.title = title;
        this.displayOrder = displayOrder;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeperator() {
        return isSeperator;
    }

    public void setSeperator(boolean seperator) {
        isSeperator = seperator;
    }
}
