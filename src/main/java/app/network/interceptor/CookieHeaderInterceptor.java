/*
 * Holds one cookie string per client and copies it into every outgoing request that passes
 * through; responses are left untouched.
 */
package app.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the given cookie string, as SharedPreferencesHelper keeps it, as the Cookie header of each
 * request. A null or empty string sends none. Set-Cookie of the answers is left to the callers.
 */
public class CookieHeaderInterceptor implements Interceptor {

    /**
     * Fixed at construction, so a changed cookie needs a new interceptor, and through ApiClient a
     * new client.
     */
    private final String cookies;

    public CookieHeaderInterceptor(String cookies) {
        this.cookies = cookies;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (cookies == null || cookies.isEmpty()) {
            return chain.proceed(chain.request());
        }
        // header() replaces any Cookie header already on the request instead of adding a second
        // one.
        return chain.proceed(chain.request().newBuilder()
                .header("Cookie", cookies)
                .build());
    }
}
