package ir.talneto.gajmarket.account.fragments.favorites.model;

import l.g.d.z.a;

/**
 * pictureId is a float, so ids above 2^24 lose precision. For example, 16777217 is stored as
 * 16777216.
 */
public class DefaultPictureModel {

    @a("pictureId")
    private float pictureId;

    @a("alternateText")
    private String alternateText;

    @a("imageUrl")
    private String imageUrl;

    @a("title")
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
