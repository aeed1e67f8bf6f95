/*
 * Supplies the FileDownloader used for the preview as a RetrofitFileDownloader.
 */
package app.product.preview.pdf;

import app.product.preview.pdf.download.FileDownloader;
import app.product.preview.pdf.download.remote.RetrofitFileDownloader;

import javax.inject.Provider;

/**
 * Handling remote downloader exposition to presenter
 */
public final class PreviewRemoteProvider implements Provider<FileDownloader> {

    public final PreviewModule module;

    public PreviewRemoteProvider(PreviewModule module){
        this.module = module;
    }

    @Override
    public FileDownloader get() {
        // A new instance on every call; no downloader object is reused between calls.
        return new RetrofitFileDownloader();
    }
}
