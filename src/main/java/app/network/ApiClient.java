/*
 * Builds every Retrofit client from one shared OkHttpClient. The three-argument getRetrofit does
 * the work, and every other factory method delegates to it. A request passes the cookie
 * interceptor and then, when noCache is set, the force-network one. The host can be redirected by
 * a system property. Each answer is converted by the first factory, in the order scalars,
 * org.json, Gson, that accepts its declared type.
 */
package app.network;

import ir.talneto.gajmarket.utils.CommonUtils;

import app.network.interceptor.CookieHeaderInterceptor;
import app.network.interceptor.ResponseCallAdapterFactory;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one place Retrofit clients are built. The cookie string (as stored by
 * SharedPreferencesHelper, possibly with more pairs appended by the caller) goes out as the Cookie
 * header of every request. Interfaces may return ApiCall, Call, String, org.json or Gson types.
 *
 * The second argument is true for calls that change state: those ask that no cached answer
 * be used anywhere on the way. Read-only loads pass false.
 *
 * With the system property "shop.baseUrl" set (e.g. http://127.0.0.1:8080/), every client sends
 * its requests there, in place of the scheme, host and port of the base it was given.
 */
public final class ApiClient {

    /** Shared so that all clients use one connection pool and dispatcher. */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private ApiClient() {
    }

    /** Cookie and base URL: the client for the given host. */
    public static Retrofit getRetrofit(String baseUrl, String cookies, boolean noCache) {
        // newBuilder shares the pool and dispatcher but gives this client its own interceptor
        // list, so one client's cookie never reaches another client.
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .addInterceptor(new CookieHeaderInterceptor(cookies));
        if (noCache) {
            // FORCE_NETWORK marks the request no-cache, so a cache must revalidate with the server
            // instead of answering from storage.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()));
        }
        // Retrofit tries converter factories in the order they are added. Scalars take String and
        // primitive types, and JsonConverterFactory returns null for anything but JSONObject and
        // JSONArray. Gson accepts any type, so it has to stay last.
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(builder.build())
                .addCallAdapterFactory(new ResponseCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new JsonConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** Cookie only: the client for the app's base URL, CommonUtils.BASE_URL, read on each call. */
    public static Retrofit getRetrofit(String cookies, boolean noCache) {
        return getRetrofit(CommonUtils.BASE_URL, cookies, noCache);
    }

    /** The push-token registration: the token is sent the way a cookie is. */
    public static Retrofit getRetrofit(String token) {
        // The token goes through the cookie path, with noCache false and the app's base URL.
        return getRetrofit(token, false);
    }

    /**
     * This method and the three below are plain aliases of getRetrofit that pass the same
     * arguments through.
     */
    public static Retrofit getClient(String cookies, boolean noCache) {
        return getRetrofit(cookies, noCache);
    }

    public static Retrofit getClient(String baseUrl, String cookies, boolean noCache) {
        return getRetrofit(baseUrl, cookies, noCache);
    }

    public static Retrofit getClientWithBaseUrl(String baseUrl, String cookies, boolean noCache) {
        return getRetrofit(baseUrl, cookies, noCache);
    }

    public static Retrofit create(String cookies, boolean noCache) {
        return getRetrofit(cookies, noCache);
    }

    /**
     * The given base, or, when the shop.baseUrl property is set, the given base with that
     * property's scheme, host and port.
     */
    private static HttpUrl resolveBaseUrl(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for a malformed base or property value, so a
        // bad setting makes client creation fail.
        HttpUrl base = HttpUrl.get(baseUrl);
        String override = System.getProperty("shop.baseUrl");
        // An unset, empty or blank property leaves the base unchanged.
        if (override == null || override.trim().isEmpty()) {
            return base;
        }
        HttpUrl target = HttpUrl.get(override.trim());
        // The path and query of the base are kept, so a base ending in /api/ still ends in /api/.
        // When the property names no port, port() gives the scheme's default: 80 for http, 443 for
        // https.
        return base.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }
}
