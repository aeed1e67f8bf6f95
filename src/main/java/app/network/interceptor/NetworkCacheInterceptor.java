/*
 * Runs on the network side of the call and rewrites the caching headers of successful responses
 * before the client's cache sees them.
 */
package app.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: a successful answer is marked storable for one day, so the client's Cache
 * serves the same file again without a download.
 */
public class NetworkCacheInterceptor implements Interceptor {

    /**
     * 24 × 60 × 60 = 86400 seconds.
     */
    private static final int MAX_AGE_SECONDS = 24 * 60 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Answers outside the 2xx range keep their own headers and are not given the one-day rule.
        if (!response.isSuccessful()) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
