/*
 * Records an activity start in the stored session flow. An empty flow begins a new session: the
 * activity is added and a SessionStartEvent is stored, with IMMEDIATE priority only for the very
 * first session. A name that differs from the last entry is appended. The same name refreshes that
 * entry's resume time and calls reset on the flow.
 */
package ir.dorravo.sessionflow

import ir.dorravo.device.RandomStrings
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.model.EventTypeName
import ir.dorravo.model.SendPriority
import ir.dorravo.sessionflow.SessionTracker.Companion.addActivity
import java.util.concurrent.Callable

/**
 * To send:
 * - SessionStartEvent
 * To update:
 * - FirstSession
 */
class SessionStartTask(
    private val tracker: SessionTracker,
    private val sessionId: String
) : Callable<Any> {
    override fun call(): Any {
        var result: Any = Unit

        if (tracker.sessionFlow.isEmpty()) {
            // First activity of the session
            tracker.apply {
                // The activity is added before the event is stored, so a later run in the same
                // session finds a non-empty flow and takes one of the other branches.
                addActivity(sessionId)
                with(eventCourier) {
                    postOffice.storeEvent(
                        SessionStartEvent(
                            name = EventTypeName.SESSION_START,
                            token = RandomStrings.randomString(12),
                            sessionId = sessionIdProvider.getSessionId(),
                            sessionNum = sessionIdProvider.getSessionNumber(),
                            timestamp = timeProvider.currentServerTime,
                            priority = if (firstSession) SendPriority.IMMEDIATE else SendPriority.WHENEVER
                        )
                    )
                }
                // Set to false after the event is stored, so only the first session start gets
                // IMMEDIATE priority and every later one gets WHENEVER. The flag is a persisted
                // property of the tracker.
                firstSession = false
            }
        } else if (tracker.sessionFlow.last().name != sessionId) {
            // New session activity
            tracker.addActivity(sessionId)
        } else if (tracker.sessionFlow.last().name == sessionId) {
            // Returning to the same activity resets the time that ActivityDurationTask subtracts
            // from the current time.
            tracker.sessionFlow.last().resumeTime =
                tracker.timeProvider.currentServerTime
            tracker.sessionFlow.reset()
        } else {
            result = n.b.f0.e.e.a.c.a
        }
        return result
    }
}
