/*
 * Holds the state that the session start, stop and duration tasks read and change. This state is
 * the stored list of session activities, the first-session flag and the last activity pause time.
 * It also carries the dependencies those tasks need to build and store events. New activities
 * enter the flow through addActivity.
 */
package ir.dorravo.sessionflow

import android.content.Context
import ir.dorravo.config.ConfigManager
import ir.dorravo.config.ConfigStateRelays
import ir.dorravo.config.ServerTimeProvider
import ir.dorravo.device.PreferenceStore
import ir.dorravo.device.Time
import ir.dorravo.logging2.LogHolder
import ir.dorravo.events.EventManager
import ir.dorravo.events.SenderDependencies
import ir.dorravo.session.SessionActivity
import java.util.concurrent.TimeUnit

class SessionTracker(
    val timeProvider: ServerTimeProvider,
    val eventCourier: SenderDependencies,
    val metrixConfig: ConfigManager,
    val metrixLifecycle: ConfigStateRelays,
    val appLifecycleListener: ActivityResumeTracker,
    val sessionIdProvider: UserSession,
    postOffice: EventManager,
    val context: Context,
    val lastSessionHolder: SessionEndTimeStore,
    metrixStorage: PreferenceStore
) {
    /**
     * Backed by metrixStorage under the user_session_flow key, with SessionActivity as the element
     * class.
     */
    val sessionFlow = metrixStorage.list<SessionActivity>("user_session_flow", SessionActivity::class.java)
    /**
     * Defaults to true until SessionStartTask writes false after storing the first session start
     * event.
     */
    var firstSession by metrixStorage.persistedProperty("is_first_session", true)

    val sessionEndSubject = l.h.a.b<Boolean>()

    /**
     * Defaults to a zero time in milliseconds when nothing is stored. SessionStopTask passes it
     * through plusTime to timestamp the stop event.
     */
    var activityPauseTime by metrixStorage.persistedObject(
        "activity_pause_time",
        Time(0, TimeUnit.MILLISECONDS),
        Time::class.java
    )

    companion object {
        // Declared as an extension inside the companion, so SessionStartTask imports it as
        // SessionTracker.Companion.addActivity and calls it on a tracker. The new entry gets the
        // current server time for both time arguments and zero as the last argument.
        internal fun SessionTracker.addActivity(activityName: String) {
            sessionFlow.apply {
                add(
                    SessionActivity(
                        activityName,
                        this@addActivity.timeProvider.currentServerTime,
                        this@addActivity.timeProvider.currentServerTime,
                        0
                    )
                )
                // Logs the whole flow, after the addition, as context.
                LogHolder.logger.trace("Session", "Added a new activity to session", "Session" to this)
            }
        }
    }
}
