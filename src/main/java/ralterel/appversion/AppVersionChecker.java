/*
 * Runs on its own thread and checks whether the app's version name differs from the one saved in
 * appVersion.txt, saving the current one each time. When the two differ, or nothing was saved, it
 * stores the new version in SharedPreferences named after a fresh random id. It then enqueues a
 * one-time WorkManager job that runs FormRequestWorker against the device-update endpoint. The job
 * gets only the URL, the POST method and that id, so the worker must find the stored version
 * through the id.
 */
package ralterel.appversion;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.ralterel.sdk.core.works.FormRequestWorker;

import storage.FileStore;

import ralterel.core.SdkUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AppVersionChecker extends Thread {
    public final Context context;

    public AppVersionChecker(Context context) {
        this.context = context;
    }

    public void checkVersion() {

        FileStore.log("AppVersionController", "checkAppVersion: initialized", "I");
        String last_version = FileStore.readText(context, "appVersion.txt");
        String current_version = SdkUtils.getVersionName(context);
        // The old value has already been read, so overwriting here does not affect the comparison.
        // A second call with the same version then finds a match and enqueues nothing.
        FileStore.writeText(context, "appVersion.txt", SdkUtils.getVersionName(context));

        // A null read sends the update, so the first run always reports. The comparison ignores
        // case, so "1.0-RC" and "1.0-rc" count as the same version.
        if (last_version == null || !last_version.equalsIgnoreCase(current_version)) {

            // Gives 32 hex characters. The id is the worker's "name" input and the suffix of both
            // preference file names, which ties the queued job to its stored data.
            String name = UUID.randomUUID().toString().replaceAll("-", "");

            String url = "https://push.example/api/v1/device/update/";

            // The header preferences are opened but nothing is written to them here.
            SharedPreferences data_preferences = context.getSharedPreferences(FileStore.startBuilder("post").append(name).toString(), Context.MODE_PRIVATE);
            SharedPreferences header_preferences = context.getSharedPreferences(FileStore.startBuilder("header").append(name).toString(), Context.MODE_PRIVATE);

            data_preferences.edit().putString("app_version", current_version).apply();

            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            // The job waits until a network connection exists instead of failing offline.
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints parameters = constraintsBuilder.build();

            Map<String, Object> inputData = new HashMap<>();

            inputData.put("url", url);
            inputData.put("method", Request.Method.POST);
            inputData.put("name", name);

            OneTimeWorkRequest.Builder rBuilder = new OneTimeWorkRequest.Builder(FormRequestWorker.class);
            Data _inputData = new Data.Builder().putAll(inputData).build();
            Data.toByteArray(_inputData);
            rBuilder.setInputData(_inputData);
            rBuilder.setConstraints(parameters);
            // When the worker asks for a retry, the delay starts at one minute and grows
            // exponentially.
            rBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);



            String form_worker_tag = "FormRequestWorker";
            String ralterel_worker_tag = "ralterel.workmanager";

            // These tags, including the URL, let the job be found or cancelled as part of the SDK
            // group, the worker type or the endpoint.
            rBuilder.addTag(ralterel_worker_tag);
            rBuilder.addTag(form_worker_tag);
            rBuilder.addTag(url);

            OneTimeWorkRequest r = rBuilder.build();


            WorkManager.getInstance(this.context)
                    .enqueue(r);
        }
    }

    @Override
    public void run() {
        checkVersion();

    }
}
