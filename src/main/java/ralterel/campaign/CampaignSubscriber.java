/*
 * Runs on its own thread and sends a subscriber's parameters to the campaign "add" endpoint
 * through a queued FormRequestWorker job. The job is skipped when an SDK token exists and the
 * "token_id" parameter matches the token saved in firebase_token.txt. Otherwise the new token is
 * saved first, the request is enqueued, and a WorkStatusObserver is posted to the main thread. The
 * observer gets this subscriber and the LiveData status of that job.
 */
package ralterel.campaign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.android.volley.Request;
import com.ralterel.sdk.core.works.FormRequestWorker;

import storage.FileStore;

import pushsdk.model.Campaign;

import ralterel.core.SdkUtils;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.HashMap;

public class CampaignSubscriber extends Thread {

    public final Context context;
    public final HashMap<String, String> params;
    public final Campaign campaign;

    public CampaignSubscriber(Context context, Campaign campaign, HashMap<String, String> params) {

        this.context = context;
        this.campaign = campaign;
        this.params = params;

    }

    public void subscribe() {

        String tag = "CampaignControllerImpl";
        HashMap<String, String> params = this.params;

        FileStore.log("CampaignControllerImpl", "addSubscriberToCampaign: starting initialization", "I");

        // The duplicate check happens only when ralterel_token.txt holds a token. Otherwise the
        // request is always sent.
        if (SdkUtils.hasToken(context)) {

            boolean send_request = true;
            String new_token = params.get("token_id");
            String token = FileStore.readText(context, "firebase_token.txt");
            // Both sides are trimmed, so "abc " and "abc" count as already subscribed.
            if (token != null && token.trim().equals(new_token.trim())) {
                send_request = false;
            }

            if (!send_request) {
                FileStore.log(tag, "addSubscriberToCampaign: already subscribed!", "I");
                return;

            }

        }

        // The token is saved before the job runs. A later call with the same token is therefore
        // skipped even if this request has not finished yet.
        FileStore.writeText(context, "firebase_token.txt", params.get("token_id"));

        String url = "https://push.example/api/v1/add/";

        FormRequestWorker.Builder formRequestBuilder = new FormRequestWorker.Builder(context);
        formRequestBuilder.url = url;
        formRequestBuilder.method = Request.Method.POST;
        formRequestBuilder.addParams(params);

        WorkRequest request = formRequestBuilder.build();
        WorkManager.getInstance(context)
                .enqueue(request);

        // The status is looked up by the id of the request just enqueued, so the observer follows
        // only this job.
        LiveData<WorkInfo> statusByIdLiveData = WorkManager.getInstance().getWorkInfoByIdLiveData(request.getId());

        // The observer is posted to the main looper instead of running on this thread, because
        // LiveData has to be observed on the main thread.
        new Handler(Looper.getMainLooper()).post(new WorkStatusObserver(this, statusByIdLiveData));
    }

    @Override
    public void run() {
        subscribe();
    }
}
