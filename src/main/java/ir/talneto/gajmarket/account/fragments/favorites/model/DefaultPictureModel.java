/*
 * Holds one picture's description as Gson reads it, with each value under a JSON key equal to its
 * field name. Nothing is given a default beyond Java's, so a missing key leaves the id at 0 and a
 * string null.
 */
package ir.talneto.gajmarket.account.fragments.favorites.model;

import com.google.gson.annotations.SerializedName;

public class DefaultPictureModel {

    /**
     * The id is stored as a float, so whole numbers above 16,777,216 are not all exact; for
     * example, 16,777,217 reads back as 16,777,216.
     */
    @SerializedName("pictureId")
    private float pictureId;

    @SerializedName("alternateText")
    private String alternateText;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    public String getAlternateText() {
        return alternateText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getPictureId() {
        return pictureId;
    }

    public String getTitle() {
        return title;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPictureId(float pictureId) {
        this.pictureId = pictureId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
