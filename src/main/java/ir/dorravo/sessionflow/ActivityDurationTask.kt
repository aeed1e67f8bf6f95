/*
 * Adds to the last session activity's duration the time elapsed since its resume time, measured on
 * the server-time clock. For example, a resume at 1000 ms and a current time of 4000 ms add 3000.
 */
package ir.dorravo.sessionflow

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class ActivityDurationTask(
    private val tracker: SessionTracker
) : Callable<Unit> {
    override fun call() {
        tracker.sessionFlow.last().apply {
            duration += TimeUnit.MILLISECONDS.toMillis(tracker.timeProvider.currentServerTime.millis - tracker.sessionFlow.last().resumeTime.millis)
        }
    }

}
