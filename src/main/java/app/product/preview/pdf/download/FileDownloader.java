/*
 * Contract for fetching a product preview: the stream goes to the Observer, and failures can go to
 * the Observer or to the ErrorCallback.
 */
package app.product.preview.pdf.download;

import java.io.File;
import java.io.InputStream;

import io.reactivex.Observer;

import app.common.CookieProvider;
import app.common.ErrorCallback;

public interface FileDownloader {
    void download(String cookies, Observer<InputStream> subscriber, CookieProvider cookieProvider, String productId, File cacheDir, ErrorCallback callback);
}
