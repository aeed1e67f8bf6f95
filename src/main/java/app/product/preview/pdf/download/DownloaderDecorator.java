/*
 * Wraps another FileDownloader and forwards every download call to it, adding no behaviour of its
 * own.
 */
package app.product.preview.pdf.download;

import java.io.File;
import java.io.InputStream;

import io.reactivex.Observer;

import app.common.CookieProvider;
import app.common.ErrorCallback;

public class DownloaderDecorator implements FileDownloader {

    public final FileDownloader downloader;

    public DownloaderDecorator(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void download(String cookies, Observer<InputStream> subscriber, CookieProvider cookieProvider, String productId, File cacheDir, ErrorCallback errorCallback) {
        // All six arguments pass through unchanged and in order, so the caller's observer and
        // callback receive events directly from the wrapped downloader.
        downloader.download(cookies, subscriber, cookieProvider, productId, cacheDir, errorCallback);
    }
}
