/*
 * Consumer that cancels the unique session end work on every emitted value, true or false.
 * Cancelling when no such work is queued has no effect.
 */
package ir.dorravo.sessionflow

import androidx.work.WorkManager
import io.reactivex.rxjava3.functions.Consumer

class SessionEndScheduler(private val sessionTracker: SessionTracker) : Consumer<Boolean> {
    override fun accept(o: Boolean) {
        // Drops the pending session end detection work
        WorkManager.getInstance(sessionTracker.context).cancelUniqueWork("metrix_session_end_detector")
    }
}
