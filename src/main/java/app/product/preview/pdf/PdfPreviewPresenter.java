/*
 * Presenter contract for the PDF preview screen; loadPdf starts fetching one product's preview.
 */
package app.product.preview.pdf;

import java.io.File;

import app.common.CookieProvider;
import app.common.Presenter;

public interface PdfPreviewPresenter extends Presenter<PdfPreviewView> {
    void loadPdf(String cookies, CookieProvider cookieProvider, String productId, File cacheDir);
}
