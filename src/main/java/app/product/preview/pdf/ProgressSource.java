package app.product.preview.pdf;

import java.io.IOException;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

import app.common.CookieProvider;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Wraps a {@link Source} and, on every read, posts the download percentage
 * to the preview screen.
 */
public class ProgressSource extends ForwardingSource {

    public long totalRead = 0L;
    public final ProgressResponseBody body;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalRead += bytesRead != -1 ? bytesRead : 0;
        CookieProvider listener = body.listener;
        if (null != listener && body.contentLength() > 0) {
            long contentLength = body.contentLength();
            // The listener must be a ProductPreviewActivity; any other CookieProvider fails this
            // cast.
            ProductPreviewActivity activity = (ProductPreviewActivity) listener;
            // Percent of bytes read so far: 512000 of 2048000 gives 25. Multiplying before
            // dividing keeps integer precision.
            int percent = (int) (totalRead * 100L / contentLength);
            activity.runOnUiThread(new ProgressRunnable(activity, percent));
        }
        return bytesRead;
    }
}
