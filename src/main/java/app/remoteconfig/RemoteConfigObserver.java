/*
 * Completes the remote configuration request that RemoteConfigFetcher enqueues by watching that
 * request's WorkInfo. On success it stamps today's date into the file the fetcher checks, parses
 * the worker's "response" output as JSON, and copies each entry of its "remote_config" object into
 * the "name" preferences as a string. The context and date format come from the fetcher, so the
 * stored date has the dd/MM/yyyy form the fetcher parses.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;

import storage.FileStore;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to each value passed to onChanged, but only a non-null value whose state is
 * SUCCEEDED is processed; every other value is ignored.
 */
public class RemoteConfigObserver implements Observer<WorkInfo> {

    public final RemoteConfigFetcher fetcher;
    public final LiveData<WorkInfo> liveData;

    public RemoteConfigObserver(RemoteConfigFetcher fetcher , LiveData<WorkInfo> liveData) {
        this.fetcher = fetcher;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(WorkInfo workerInfo) {

        if (workerInfo != null && workerInfo.getState().equals(WorkInfo.State.SUCCEEDED)) {

            String response = workerInfo.getOutputData().getString("response");
            // The date is written before parsing, so even an unparsable response delays the
            // fetcher's next request.
            FileStore.writeText(fetcher.context, "last_config_time.txt", fetcher.dateFormat.format(new Date(System.currentTimeMillis())));
            Log.d("RemoteConfig", "saveRemoteConfig: " + response);
            try {
                JSONObject object = new JSONObject(response);
                Log.d("RemoteConfig", "saveRemoteConfig: " + object);
                // A missing "remote_config" key throws JSONException, which is caught below, and
                // nothing is written to preferences.
                JSONObject remoteConfig = object.getJSONObject("remote_config");
                Log.d("RemoteConfig", "saveRemoteConfig: " + remoteConfig);
                SharedPreferences.Editor editor = fetcher.context.getSharedPreferences("name", Context.MODE_PRIVATE).edit();
                Iterator<String> keys = remoteConfig.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    editor.putString(key, remoteConfig.getString(key));
                }
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Removal only follows a SUCCEEDED value; other states leave the observer attached.
            liveData.removeObserver(this);

        }
    }
}
