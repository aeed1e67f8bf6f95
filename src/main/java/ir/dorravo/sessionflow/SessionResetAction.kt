/*
 * Starts a fresh session: empties the flow and activity stack, picks a new 16-character id,
 * increments the number and saves the end time.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Action
import ir.dorravo.device.RandomStrings

internal class SessionResetAction(private val owner: SessionTracker) : Action {
    override fun run() {
        owner.sessionFlow.clear()
        owner.sessionIdProvider.apply {
            sessionId = RandomStrings.randomString(16)
            sessionNumber += 1
        }
        owner.appLifecycleListener.activityStack.clear()
        // The end time is the last activity pause time, normalized.
        owner.lastSessionHolder.lastSessionEndTime =
            owner.timeProvider.normalize(time = owner.activityPauseTime)
    }
}
