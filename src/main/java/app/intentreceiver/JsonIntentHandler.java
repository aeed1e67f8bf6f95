/*
 * Delivers the "json-data" string extra of an incoming intent. When the client's static
 * configuration has a JSON data listener, the string goes straight to it. Otherwise it is added to
 * the static pending events store and the whole collection is saved to a cache file.
 */
package app.intentreceiver;

import android.content.Context;
import android.content.Intent;

import com.ralterel.sdk.RalterelClient;

import storage.FileStore;

import sdk.core.client.IntentHandler;

import ralterel.core.network.PendingEventStore;

public class JsonIntentHandler implements IntentHandler {

    public Context context;

    public JsonIntentHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(Intent intent) {
        String jsonData = intent.getStringExtra("json-data");

        if (RalterelClient.configuration.getRalterelJsonDataListener() != null) {
            RalterelClient.configuration.getRalterelJsonDataListener().onReceiveJson(jsonData);
        } else {
            // events is static and used through the class. The instance is created lazily on
            // first use.
            if (PendingEventStore.instance == null) {
                PendingEventStore.instance = new PendingEventStore();
            }
            PendingEventStore.events.put(jsonData);
            // The full collection text, not only the new entry, is written on each call.
            FileStore.writeText(context, "cacheJsonData.txt", PendingEventStore.events.toString());
        }
    }
}
