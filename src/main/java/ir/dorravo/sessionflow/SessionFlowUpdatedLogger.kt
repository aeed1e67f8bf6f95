/*
 * Logs at info level that a resumed activity was added to the session flow, including the session
 * and the flow's last entry.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Action
import ir.dorravo.logging2.LogHolder

internal class SessionFlowUpdatedLogger(private val owner: ActivityResumeFunction) : Action {
    override fun run() = LogHolder.logger.info("Session",
        "SessionFlow was updated due to activity resume",
        "Session Id" to owner.owner.sessionIdProvider.sessionId,
        "Session Number" to owner.owner.sessionIdProvider.sessionNumber,
        "Last Activity" to owner.owner.sessionFlow.last()
    )
}
