package app.product.preview.pdf;

import app.common.CookieProvider;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * Response body that forwards length and type unchanged and counts bytes as they are read.
 */
public class ProgressResponseBody extends ResponseBody {

    public ResponseBody responseBody;
    public CookieProvider listener;
    public BufferedSource bufferedSource;

    /**
     * @param responseBody Response which needs to be wrapped for progress reporting.
     * @param listener A callback which will be called with percentage of download completed till now.
     */
    public ProgressResponseBody(ResponseBody responseBody, CookieProvider listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one counting source and its running total
        // is never reset.
        if (null == bufferedSource) {
            BufferedSource source = responseBody.source();
            bufferedSource = Okio.buffer(new ProgressSource(this, source));
        }
        return bufferedSource;
    }
}
