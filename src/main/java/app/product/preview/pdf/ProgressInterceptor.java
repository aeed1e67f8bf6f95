/*
 * OkHttp interceptor that lets the request run unchanged and replaces the response body with a
 * ProgressResponseBody, so that reads of the body can report download progress to the given
 * CookieProvider.
 */
package app.product.preview.pdf;

import java.io.IOException;

import app.common.CookieProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    public CookieProvider cookieProvider;

    public ProgressInterceptor(CookieProvider cookieProvider) {
        this.cookieProvider = cookieProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The body can only be wrapped once proceed has returned the real response; newBuilder
        // keeps its status and headers.
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), cookieProvider))
                .build();
    }
}
