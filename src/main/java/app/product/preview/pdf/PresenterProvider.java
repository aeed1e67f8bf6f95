/*
 * Builds a new PdfPreviewPresenterImpl on each get call, taking a DownloaderDecorator from the
 * supplied provider.
 */
package app.product.preview.pdf;

import app.product.preview.pdf.download.DownloaderDecorator;

import javax.inject.Provider;

/**
 * Creates the preview presenter on top of the provided downloader.
 */
public final class PresenterProvider implements Provider<PdfPreviewPresenterImpl> {

    public final Provider<DownloaderDecorator> downloaderProvider;

    public PresenterProvider(Provider<DownloaderDecorator> downloader){
        downloaderProvider = downloader;
    }

    @Override
    public PdfPreviewPresenterImpl get() {
        // The provider is asked again on every call, so whether presenters share a downloader
        // depends on that provider.
        DownloaderDecorator downloader = downloaderProvider.get();
        return new PdfPreviewPresenterImpl(downloader);
    }

}
