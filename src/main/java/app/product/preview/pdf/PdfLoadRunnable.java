/*
 * Loads a PDF stream into the preview activity's pdfView with swipe and double-tap enabled; it
 * touches a view, so it must run on the UI thread.
 */
package app.product.preview.pdf;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

import java.io.InputStream;

public final class PdfLoadRunnable implements Runnable {
    public final ProductPreviewActivity activity;
    public final InputStream stream;

    public PdfLoadRunnable(ProductPreviewActivity activity, InputStream stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public final void run() {
        // Clears the previously loaded document before the new stream is loaded.
        activity.pdfView.recycle();
        activity.pdfView.fromStream(stream)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();
    }
}
