/*
 * Builds a new DownloaderDecorator on each get call around whatever FileDownloader the injected
 * provider returns.
 */
package app.product.preview.pdf.download;

import javax.inject.Provider;

public final class DownloaderProvider implements Provider<DownloaderDecorator> {

    public final Provider<FileDownloader> downloaderProvider;

    public DownloaderProvider(Provider<FileDownloader> downloaderProvider) {
        this.downloaderProvider = downloaderProvider;
    }

    @Override
    public DownloaderDecorator get() {
        return new DownloaderDecorator(downloaderProvider.get());
    }
}
