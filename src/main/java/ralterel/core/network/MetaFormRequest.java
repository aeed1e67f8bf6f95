/*
 * A MetaStringRequest under another name, with the same form parameters, cookie headers and cookie
 * saving.
 */
package ralterel.core.network;

import com.android.volley.Response;

public class MetaFormRequest extends MetaStringRequest {

    public MetaFormRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

    }

}
