/*
 * Loads the SDK Config from FileStore on an AsyncTask background thread.
 */
package ralterel.core.task;

import android.content.Context;
import android.os.AsyncTask;


import storage.FileStore;

public class ConfigLoadTask extends AsyncTask<Void, Void, Config> {

    public Context context;

    public ConfigLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public Config doInBackground(Void[] objects) {

        Config config = null;
        try {
            config = FileStore.loadConfig(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    @Override
    public void onPostExecute(Config config) {
        super.onPostExecute(config);
    }
}
