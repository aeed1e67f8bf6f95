/*
 * A Volley string request whose getParams sends the public params map as form data. When a
 * CookieManager is set, outgoing requests carry its cookie and the SDK version header. Every
 * Set-Cookie value received is passed back to that manager before the string body is parsed as
 * usual.
 */
package ralterel.core.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import storage.FileStore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MetaStringRequest extends StringRequest {

    public Map<String, String> params = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();

    public CookieManager cookieManager;

    public RequestFuture<String> future;

    public MetaStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        UUID.randomUUID().toString();
        FileStore.log("MetaRequest", "url: " + url, "D");
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the map itself, so any entry added before the request is sent ends up in the
        // form body.
        return params;
    }


    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            Map<String, String> responseHeaders = response.headers;
            // The map holds only one Set-Cookie value. The loop below covers responses that have
            // several.
            String rawCookies = responseHeaders.get("Set-Cookie");
            if (cookieManager != null) {
                cookieManager.saveCookie(rawCookies);
            }
        } catch (Exception e) {

        }

        // Second pass: allHeaders holds every Set-Cookie line, so several cookies can be saved.
        // The last one containing ralterel_token wins.
        for (Header header : response.allHeaders)
        {
           if (header.getName().equalsIgnoreCase("Set-Cookie") && cookieManager != null)
           {
               cookieManager.saveCookie(header.getValue());
           }
        }

        // Cookie handling does not change the result, which is Volley's usual string parse.
        return super.parseNetworkResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if(this.cookieManager == null)
        {
            return super.getHeaders();
        }
        // This changes the shared headers map, so the Cookie entry is refreshed on each call.
        headers.put("Cookie", cookieManager.getCookie());
        headers.put("ralterel_sdk_version", "1.2.10");
        return headers;
    }

}
