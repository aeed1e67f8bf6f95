/*
 * Logs failures of the session flow update on activity resume, attaching the throwable itself plus
 * the session id and number.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.logging2.LogHolder
import ir.dorravo.session.SessionException

internal class SessionFlowUpdateErrorHandler(private val owner: ActivityResumeFunction) : Consumer<Throwable> {
    override fun accept(th: Throwable) {
        val args = mutableListOf<Pair<String, Any?>>(
            "Session Id" to owner.owner.sessionIdProvider.sessionId,
            "Session Number" to owner.owner.sessionIdProvider.sessionNumber
        )
        // A SessionException contributes its data pairs; any other throwable adds nothing.
        args.addAll((th as? SessionException)?.data ?: emptyArray())
        LogHolder.logger.error("Session",
            "Error trying to update session flow on activity resume",
            th,
            *args.toTypedArray()
        )
    }
}
