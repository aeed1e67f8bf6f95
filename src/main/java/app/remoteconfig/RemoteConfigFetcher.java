package app.remoteconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.ralterel.sdk.core.works.FormRequestWorker;

import storage.FileStore;

import ralterel.core.SdkUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * run() only calls sendLoginRequest, so starting this thread does the date check and enqueue off
 * the caller's thread.
 */
public class RemoteConfigFetcher extends Thread {

    public SimpleDateFormat dateFormat;
    public Context context;

    public RemoteConfigFetcher(Context context) {
        this.context = context;
        // Day precision only. Locale.US keeps the digits the same whatever the device locale, so
        // the stored text always parses back.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    public void sendLoginRequest() {

        boolean shouldLog = true;

        // Without a token, nothing is read, written or sent.
        if (!SdkUtils.hasToken(context))
            return;

        String lastConfigTimeString = FileStore.readText(context, "last_config_time.txt");
        // A missing or empty file counts as a first run: today's date is stored and shouldLog
        // stays true, so a request is sent.
        if (lastConfigTimeString == null || lastConfigTimeString.isEmpty()) {
            FileStore.writeText(context, "last_config_time.txt", dateFormat.format(new Date(System.currentTimeMillis())));
            Log.d("RemoteConfig", "checkLastLoginTime: loginTimeToString isEmpty");
        } else {
            try {
                // getMonth and getYear compare local-time fields. Example: a date stored on the
                // 1st and checked on the 20th of the same month is 19 days old, so a request is
                // sent. A date from an earlier month always qualifies.
                Date date = dateFormat.parse(lastConfigTimeString);
                // Skip only when the stored time is at most 14 days old and in the current month and year
                if (!date.before(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14)))
                        && date.getMonth() == (new Date(System.currentTimeMillis())).getMonth()
                        && date.getYear() == (new Date(System.currentTimeMillis())).getYear()) {
                    shouldLog = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                shouldLog = false;
            }
        }

        if (shouldLog) {
            // A 32-character hex id without hyphens. It is the suffix of the "post" and "header"
            // preference names and the "name" entry in the input data, so all three share one
            // value.
            String uniqueFileOrTag = UUID.randomUUID().toString().replaceAll("-", "");
            context.getSharedPreferences("post" + uniqueFileOrTag, Context.MODE_PRIVATE);
            context.getSharedPreferences("header" + uniqueFileOrTag, Context.MODE_PRIVATE);

            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();

            Map<String, Object> metaData = new HashMap<>();
            metaData.put("url", "https://app.ralterel.com/");
            metaData.put("method", 0);
            metaData.put("name", uniqueFileOrTag);
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FormRequestWorker.class);
            Data inputData = new Data.Builder().putAll(metaData).build();
            Data.toByteArray(inputData);
            requestBuilder.setInputData(inputData);
            requestBuilder.setConstraints(constraints);
            OneTimeWorkRequest.Builder taggedBuilder = requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
            taggedBuilder.addTag("ralterel.workmanager");
            taggedBuilder.addTag("FormRequestWorker");
            WorkRequest iitsWorkerRequest = taggedBuilder.addTag("https://app.ralterel.com/").build();

            WorkManager.getInstance().enqueue(iitsWorkerRequest);
            // The request is enqueued first, then its info is looked up by id. The observer
            // receives the same LiveData so it can remove itself from it. LiveData takes observers
            // only on the main thread, so the observer is added there.
            LiveData<WorkInfo> workInfo = WorkManager.getInstance().getWorkInfoByIdLiveData(iitsWorkerRequest.getId());
            new Handler(Looper.getMainLooper()).post(() -> workInfo.observeForever(new RemoteConfigObserver(this , workInfo)));

        }
    }

    @Override
    public void run() {
        sendLoginRequest();
    }
}
