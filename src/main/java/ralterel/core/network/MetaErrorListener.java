/*
 * Error listener that logs a fixed line and then the Volley error message at debug level. A
 * message of null is logged as "error: null".
 */
package ralterel.core.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import storage.FileStore;

public class MetaErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        FileStore.log("MetaFormRequest", "no error listener.", "I");
        FileStore.log("MetaFormRequest", "error: "+ error.getMessage(), "D");
    }

}
