/*
 * A Volley JSON request that sends cookies from a CookieManager and saves the Set-Cookie value it
 * receives. The builder fills the request's header and parameter maps, and in future mode it also
 * sends the body as a JSON object. The parsed response is the JSON body with the response headers
 * added under the key "headers".
 */
package ralterel.core.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import storage.FileStore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaJsonRequest extends JsonObjectRequest {

    /**
     * Set only by the builder's future mode. Callers block on it to get the parsed JSONObject.
     */
    public RequestFuture<JSONObject> future;

    public Map<String, String> params = new HashMap<>();
    /**
     * Filled from the builder's params map. These are sent only when a cookie manager is set.
     */
    public Map<String, String> headers = new HashMap<>();
    public CookieManager cookieManager;

    public MetaJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

    }

    @Override
    public java.util.Map<String, String> getHeaders() throws AuthFailureError {
        if (cookieManager != null) {
            if (headers == null) headers = new HashMap<>();
            headers.put("Cookie", cookieManager.getCookie());
            headers.put("Content-Type", "application/json");
            headers.put("ralterel_sdk_version", "1.2.10");
            return headers;
        } else {
            return super.getHeaders();
        }
    }


    public static class MetaJsonRequestBuilder {

        public CookieManager cookieManager;

        public int method = Request.Method.GET;
        public String url;

        public Response.Listener<JSONObject> successListener = new DefaultResponseListener();
        public Response.ErrorListener errorListener = new DefaultErrorListener();

        /**
         * Copied into the request's params map. In future mode it also becomes the JSON body.
         */
        public Map<String, String> body = new HashMap<>();
        /**
         * These entries are sent as HTTP headers, not as query or body parameters.
         */
        public Map<String, String> params = new HashMap<>();

        public boolean useFuture;

        public MetaJsonRequest build() {
            if (!useFuture) {
                // A null JSON argument means no request body is sent in this mode.
                MetaJsonRequest r = new MetaJsonRequest(method, url, null, successListener, errorListener);


                for (String key : params.keySet()) {
                    String value = params.get(key);
                    r.headers.put(key, value);
                }

                for (String key : body.keySet()) {
                    String value = body.get(key);
                    r.params.put(key, value);
                }

                if (cookieManager == null) {
                    FileStore.log("MetaJsonRequest", "CookieManager is null", "D");
                }
                r.cookieManager = cookieManager;


                return r;
            } else {
                // The future is created only when useFuture is true. It replaces successListener,
                // so callers read the result through r.future, while errors still go to
                // errorListener.
                RequestFuture<JSONObject> future = RequestFuture.newFuture();
                // This local JSONObject hides the params field, which is why the header loop below
                // uses this.params.
                JSONObject params = new JSONObject();
                for (String key : body.keySet()) {
                    try {
                        // A key whose value JSONObject rejects is left out of the body.
                        params.put(key, body.get(key));
                    } catch (JSONException e) {}
                }
                // The future is both the success listener and the value read by callers.
                MetaJsonRequest r = new MetaJsonRequest(method, url, params, future, errorListener);
                r.future = future;

                for (String key : this.params.keySet()) {
                    String value = this.params.get(key);
                    r.headers.put(key, value);
                }

                for (String key : body.keySet()) {
                    String value = body.get(key);
                    r.params.put(key, value);
                }

                if (cookieManager == null) {
                    FileStore.log("MetaJsonRequest", "CookieManager is null", "D");
                }
                r.cookieManager = cookieManager;

                return r;
            }
        }

    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {

            String cookie = null;
            try {
                // A missing header map is caught here, leaving the cookie null.
                cookie = response.headers.get("Set-Cookie");
            } catch (Exception e) {}
            if (cookieManager != null) {
                if (cookie != null) {
                    cookieManager.saveCookie(cookie);
                }
            }

            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A body that is not a JSON object, such as an array, throws JSONException and becomes
            // a ParseError.
            JSONObject object = new JSONObject(json);
            // This replaces any body field named "headers". Example: the body {"id":1} becomes
            // {"id":1,"headers":{...}}. Because the headers come from a map, each header name
            // keeps only one value.
            object.put("headers", new JSONObject(response.headers));


            return Response.success(
                    object,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }


}
