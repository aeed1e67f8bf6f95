/*
 * Reports a failed restore by wrapping the throwable as the cause of an EventRestoreException and
 * passing it to errorOnly.
 */
package ir.dorravo.events

import ir.dorravo.messaging.EventRestoreException
import ir.dorravo.logging2.LogHolder

object RestoreFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogHolder.logger.errorOnly(
            "Event", EventRestoreException("Restoring events failed", error)
        )
    }
}
