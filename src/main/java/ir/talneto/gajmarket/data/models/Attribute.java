/*
 * Holds one attribute of an item as a title, a value title and a color string. Gson fills each
 * field from the JSON keys attrTitle, attrValueTitle and colorCode.
 */
package ir.talneto.gajmarket.data.models;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("attrTitle")
    private String title;
    @SerializedName("attrValueTitle")
    private String valueTitle;
    @SerializedName("colorCode")
    private String color;

    public Attribute(String title, String valueTitle, String color) {
        this.title = title;
        this.valueTitle = valueTitle;
        this.color = color;
    }

    /**
     * The no-argument constructor starts valueTitle as an empty string, while title and color stay
     * null until they are set.
     */
    public Attribute() {
        valueTitle = "";
    }

    /**
     * Trims surrounding whitespace on each read and leaves the stored field untouched; a null
     * color comes back as null.
     */
    public String getColor() {
        return color != null ? color.trim() : null;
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
}
