/*
 * Lazily creates one Volley RequestQueue and adds requests to it with a common retry policy and
 * tag.
 */
package ralterel.core.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueueHolder {

    public static VolleyQueueHolder instance;

    public RequestQueue queue;

    public Object lock = new Object();

    public VolleyQueueHolder(Context context)
    {
        queue = Volley.newRequestQueue(context);
    }

    public static VolleyQueueHolder getInstance(Context context)
    {
        // Only the first call's context builds the queue. Contexts passed later are ignored.
        if(instance == null)
        {
            instance = new VolleyQueueHolder(context);
        }
        return instance;
    }

    public void addRequest(Request request)
    {
        // Each attempt times out after 60 seconds, with up to 3 retries and Volley's default
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every request shares the lock object as its tag, so queue.cancelAll(lock) cancels them
        // all together.
        request.setTag(lock);
        queue.add(request);
    }


}
