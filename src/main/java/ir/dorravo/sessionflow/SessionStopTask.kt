/*
 * Stores a SessionStopEvent with IMMEDIATE priority, timestamped by passing activityPauseTime
 * through the time provider's plusTime. The event lists the names of all activities in the flow,
 * in order, and the sum of their durations.
 */
package ir.dorravo.sessionflow

import ir.dorravo.device.RandomStrings
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.model.EventTypeName
import ir.dorravo.model.SendPriority
import java.util.concurrent.Callable

/**
 * To send:
 * - SessionStopEvent
 */
class SessionStopTask(
    private val tracker: SessionTracker
) : Callable<Unit> {
    override fun call() {
        with(tracker) {
            // The flow is read once and mapped twice. For example, activities A (3000), B (2000)
            // and A (1000) give activities [A, B, A] and duration 6000.
            val flow = sessionFlow

            eventCourier.apply {
                postOffice.storeEvent(
                    SessionStopEvent(
                        name = EventTypeName.SESSION_STOP,
                        token = RandomStrings.randomString(12),
                        sessionId = sessionIdProvider.getSessionId(),
                        sessionNum = sessionIdProvider.getSessionNumber(),
                        timestamp = timeProvider.plusTime(activityPauseTime),
                        priority = SendPriority.IMMEDIATE,
                        activities = ArrayList(flow.map { it.name }),
                        duration = flow.map { it.duration }.sum()
                    )
                )
            }
        }
    }
}
