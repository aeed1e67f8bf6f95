/*
 * Enqueues a one-time WorkManager job running EventsPosterTask, unless sending is disabled in the
 * current config.
 */
package ir.dorravo.events

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.dorravo.messaging.EventsPosterTask
import java.util.concurrent.TimeUnit

internal class SenderTaskScheduler(private val postOffice: EventManager) : () -> Unit {
    override fun invoke() {
        if (!postOffice.metrixConfig.config.sendingEnabled) {
            return
        }
        // Failed runs retry with exponential backoff starting at 10 seconds.
        val taskRequest = OneTimeWorkRequest.Builder(EventsPosterTask::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .addTag("metrix_events_sender_task")
                .addTag("metrix")
                .build()
        // REPLACE under the unique name swaps any pending or running job for this one, so repeated
        // calls leave a single job.
        WorkManager
                .getInstance(postOffice.context)
                .beginUniqueWork("metrix_events_sender_task", ExistingWorkPolicy.REPLACE, taskRequest)
                .enqueue()
    }

}
