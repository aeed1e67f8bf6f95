/*
 * Its run method registers it as a forever observer of one WorkInfo LiveData, and its onChanged
 * method unregisters it again once the work's state is final.
 */
package ralterel.campaign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import storage.FileStore;

/**
 * Posted to the main thread by CampaignSubscriber: watches the subscribe request until it has
 * finished, logs how it ended, then stops watching.
 */
public class WorkStatusObserver implements Runnable, Observer<WorkInfo> {

    public final CampaignSubscriber subscriber;
    public final LiveData<WorkInfo> liveData;

    public WorkStatusObserver(CampaignSubscriber subscriber, LiveData<WorkInfo> liveData) {
        this.subscriber = subscriber;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        // observeForever needs no lifecycle owner but must be called on the main thread. The
        // observer stays registered until onChanged removes it.
        liveData.observeForever(this);
    }

    @Override
    public void onChanged(WorkInfo workInfo) {
        // Finished means SUCCEEDED, FAILED or CANCELLED. A null value or a running state is
        // skipped, and watching goes on.
        if (workInfo != null && workInfo.getState().isFinished()) {
            FileStore.log("CampaignControllerImpl", "addSubscriberToCampaign: " + workInfo.getState(), "I");
            liveData.removeObserver(this);
        }
    }
}
