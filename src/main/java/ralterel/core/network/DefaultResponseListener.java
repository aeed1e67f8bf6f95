/*
 * Fallback success listener for MetaJsonRequestBuilder that only logs that no response handler was
 * supplied.
 */
package ralterel.core.network;

import com.android.volley.Response;

import org.json.JSONObject;

import storage.FileStore;

public class DefaultResponseListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONObject that MetaJsonRequest produces.
        JSONObject json = (JSONObject) response;
        FileStore.log("MetaJsonRequest", "no response listener.", "I");

    }

}
