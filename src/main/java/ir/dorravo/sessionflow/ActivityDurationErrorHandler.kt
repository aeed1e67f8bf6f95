/*
 * Logs any failure of the activity duration update as an error, tagged with the current session id
 * and number.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.logging2.LogHolder
import ir.dorravo.session.SessionException

internal class ActivityDurationErrorHandler(private val owner: ActivityDurationUpdateFunction) : Consumer<Throwable> {
    override fun accept(th: Throwable) {
        val message = "Error trying to update activity duration in sessionFlow: ${th.message}"
        val args = mutableListOf<Pair<String, Any?>>(
            "Session Id" to owner.owner.sessionIdProvider.sessionId,
            "Session Number" to owner.owner.sessionIdProvider.sessionNumber
        )

        (th as? SessionException)?.also { args.addAll(it.data) }

        // A SessionException adds its own data pairs after the two session pairs, so the logged
        // fields keep that order.
        LogHolder.logger.error("Session", message, *args.toTypedArray())
    }
}
