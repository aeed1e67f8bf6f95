/*
 * Checks CheckInternetConnection on each request. When online, the request passes on unchanged;
 * when offline, its cache rules are rewritten so that only the client's cache can answer.
 */
package app.network.interceptor;

import ir.talneto.gajmarket.utils.CheckInternetConnection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor for a client with a Cache: with no connection, the request is answered
 * from the cache, however stale, or fails with 504 when nothing is cached.
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // When online, the request keeps whatever cache rules it already carries.
        if (CheckInternetConnection.isConnected()) {
            return chain.proceed(chain.request());
        }
        // onlyIfCached forbids the network, and a max-stale of Integer.MAX_VALUE seconds accepts a
        // cached answer of any age.
        return chain.proceed(chain.request().newBuilder()
                .cacheControl(new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                        .build())
                .build());
    }
}
