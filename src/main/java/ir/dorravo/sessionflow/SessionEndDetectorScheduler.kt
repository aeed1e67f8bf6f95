/*
 * Schedules a delayed session end check with WorkManager each time a Boolean arrives; the value
 * itself is ignored.
 */
package ir.dorravo.sessionflow

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.session.SessionEndDetectorTask
import java.util.concurrent.TimeUnit

internal class SessionEndDetectorScheduler(private val owner: SessionTracker) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // The tags let the work be found by purpose and by the session number current at
        // scheduling time.
        val workRequestBuilder = OneTimeWorkRequest
            .Builder(SessionEndDetectorTask::class.java)
            .addTag("metrix_session_end_detector")
            .addTag("metrix")
            .addTag("SessionNumber: ${owner.sessionIdProvider.sessionNumber}")

        val sessionEndDelay = owner.metrixConfig.get().sessionEndDelay
        val delayInMillis = sessionEndDelay.toMillis()
        workRequestBuilder.setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
        // Unique work with REPLACE means each call cancels any pending detector and restarts the
        // full delay, so only the latest request stays queued.
        WorkManager
            .getInstance(owner.context)
            .beginUniqueWork("metrix_session_end_detector", ExistingWorkPolicy.REPLACE,
                workRequestBuilder.build()
            )
            .enqueue()
    }
}
