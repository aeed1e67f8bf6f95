/*
 * Connects the preview screen to the downloader: takeView stores the screen, and loadPdf passes
 * the request to the DownloaderDecorator with an Observer and an ErrorCallback. A stream from the
 * Observer goes to showPdfStream, and connection and message errors from either callback go to the
 * same view. Every callback checks the stored view first, so results that arrive after dropView
 * are discarded. takeView must be called before loadPdf for anything to be shown.
 */
package app.product.preview.pdf;

import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.File;
import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.common.CookieProvider;
import app.common.ErrorCallback;
import app.product.preview.pdf.download.DownloaderDecorator;

public class PdfPreviewPresenterImpl implements PdfPreviewPresenter {

    /**
     * Null until takeView is called and again after dropView.
     */
    public PdfPreviewView view;
    public final DownloaderDecorator downloader;

    public PdfPreviewPresenterImpl(DownloaderDecorator downloader) {
        this.downloader = downloader;
    }

    @Override
    public void takeView(PdfPreviewView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadPdf(String cookies, CookieProvider cookieProvider, String productId, File cacheDir) {
        downloader.download(cookies,
                new Observer<InputStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InputStream is) {
                        if (null != view) {
                            view.showPdfStream(is);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream failure is shown as one fixed message from ExceptionUtil, not
                        // as the Throwable's own text.
                        if (null != view) {
                            view.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                cookieProvider,
                productId,
                cacheDir,
                new ErrorCallback() {
                    @Override
                    public void onConnectionError() {
                        if (null != view) {
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {

                    }

                    @Override
                    public void onError(String message) {
                        if (null != view) {
                            view.onError(message);
                        }
                    }
                });
    }
}
