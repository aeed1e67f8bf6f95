package app.common;

/**
 * Progress listener of a file download: the screen that shows the download's progress. It declares
 * no members; ProgressSource posts the percentage to the preview screen that implements it.
 */
public interface CookieProvider {
}
