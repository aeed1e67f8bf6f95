/*
 * Mutable holder for a notification's browser and link strings, which start as null. BROWSER and
 * LINK give the matching key names.
 */
package ir.talneto.gajmarket.utils;

public class NotificationData {

    public static final String BROWSER = "browser";
    public static final String LINK = "link";

    private String browser;
    private String link;

    public String getBrowser() {
        return browser;
    }

    public String getLink() {
        return link;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
