package app.remoteconfig;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;

import sdk.support.io.files.FileStore;

import j.a0.r_2;
import j.o.o_2;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to each value passed to a(Object), but only a non-null value whose b equals
 * r_2.a.SUCCEEDED is processed; every other value is ignored.
 */
public class RemoteConfigObserver implements o_2 {

    public final RemoteConfigFetcher fetcher;
    public final LiveData<r_2> liveData;

    public RemoteConfigObserver(RemoteConfigFetcher fetcher , LiveData<r_2> liveData) {
        this.fetcher = fetcher;
        this.liveData = liveData;
    }

    @Override
    public void a(Object o) {

        r_2  workerInfo = (r_2) o;

        if (workerInfo != null && workerInfo.b.equals(r_2.a.SUCCEEDED)) {

            String response = workerInfo.c.b("response");
            // The time is stored before parsing, so a success is recorded even when the response
            // is not usable JSON.
            FileStore.writeFile(fetcher.context, "last_config_time.txt", fetcher.dateFormat.format(new Date(System.currentTimeMillis())));
            Log.d("RemoteConfig", "saveRemoteConfig: " + response);
            try {
                JSONObject object = new JSONObject(response);
                Log.d("RemoteConfig", "saveRemoteConfig: " + object);
                JSONObject remoteConfig = object.getJSONObject("remote_config");
                Log.d("RemoteConfig", "saveRemoteConfig: " + remoteConfig);
                // Each "remote_config" entry is stored as a string in the "name" preferences. Keys
                // absent from this response keep their old values. apply() comes after the loop,
                // so a JSONException at any point saves nothing.
                SharedPreferences.Editor editor = fetcher.context.getSharedPreferences("name", 0).edit();
                Iterator<String> keys = remoteConfig.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    editor.putString(key, remoteConfig.getString(key));
                }
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on every successful result, whether or not the JSON could be parsed.
            liveData.i(this);

        }
    }
}
