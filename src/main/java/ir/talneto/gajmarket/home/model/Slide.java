/*
 * Carries a picture URL and a link read from data. Only the picture URL can be replaced
 * afterwards, through setImageUrl, and callers must allow for a null link.
 */
package ir.talneto.gajmarket.home.model;

/**
 * One picture of a slider, with the link it opens (may be null).
 */
public class Slide {
    private String imageUrl;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
