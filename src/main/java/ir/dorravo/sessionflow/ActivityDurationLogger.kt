/*
 * Writes a trace log after an activity duration update completes. It names the session and the
 * last activity in the flow, with that activity's duration.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Action
import ir.dorravo.logging2.LogHolder

internal class ActivityDurationLogger(private val owner: ActivityDurationUpdateFunction) : Action {
    override fun run() = LogHolder.logger.trace("Session",
        "Activity duration was updated in the sessionFlow",
        "Session Id" to owner.owner.sessionIdProvider.sessionId,
        "Session Number" to owner.owner.sessionIdProvider.sessionNumber,
        "Activity" to owner.owner.sessionFlow.last().name,
        "Duration" to owner.owner.sessionFlow.last().duration
    )
}
