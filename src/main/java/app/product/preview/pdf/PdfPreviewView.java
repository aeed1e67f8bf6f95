package app.product.preview.pdf;

import java.io.InputStream;

import app.common.ErrorCallback;

public interface PdfPreviewView extends ErrorCallback {
    /**
     * Receives the downloaded preview as a stream, delivered on the main thread.
     */
    void showPdfStream(InputStream is);
}
