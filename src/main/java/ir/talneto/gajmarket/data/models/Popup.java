/*
 * Holds the content of a popup as four strings: title, image URL, message and link. Gson maps each
 * one from the JSON key of the same name.
 */
package ir.talneto.gajmarket.data.models;

import com.google.gson.annotations.SerializedName;

public class Popup {

    @SerializedName("title")
    private String title;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("link")
    private String link;

    /**
     * This is the only constructor and it sets all four fields at once. The setters below let each
     * field be replaced on its own afterwards.
     */
    public Popup(String title, String imageUrl, String message, String link) {

        this.title = title;
        this.imageUrl = imageUrl;
        this.message = message;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
