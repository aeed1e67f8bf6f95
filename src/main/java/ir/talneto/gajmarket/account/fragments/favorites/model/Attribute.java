/*
 * Holds one product attribute that Gson reads from the JSON keys attrTitle, attrValueTitle and
 * colorCode. Callers use getters and setters, and the colour is trimmed only when it is read.
 */
package ir.talneto.gajmarket.account.fragments.favorites.model;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("attrTitle")
    private String title;
    @SerializedName("attrValueTitle")
    private String valueTitle="";
    @SerializedName("colorCode")
    private String color;

    public Attribute() {
    }

    /**
     * Trims at read time, so a stored " #FF0000 " comes back as "#FF0000" while the field keeps
     * its spaces. An unset colour stays null.
     */
    public String getColor() {
        if (color!=null)
            return color.trim();
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    @Override
    public String toString() {
        return "Attribute{" +
                "title='" + title + '\'' +
                ", valueTitle='" + valueTitle + '\'' +
                ", color='" + color + '\'' +
                '}';
    }

    public Attribute(String title, String valueTitle, String color) {
        this.title = title;
        this.valueTitle = valueTitle;
        this.color = color;
    }
}
