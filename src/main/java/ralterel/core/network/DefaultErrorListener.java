/*
 * Fallback error listener for MetaJsonRequestBuilder that only logs that no error handler was
 * supplied.
 */
package ralterel.core.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import storage.FileStore;

public class DefaultErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        FileStore.log("MetaJsonRequest", "no error listener.", "I");
    }

}
