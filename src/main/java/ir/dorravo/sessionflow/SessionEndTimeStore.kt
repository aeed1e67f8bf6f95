/*
 * Persists the last session end time in preferences, defaulting to zero milliseconds when nothing
 * is stored yet.
 */
package ir.dorravo.sessionflow

import ir.dorravo.device.PreferenceStore
import ir.dorravo.device.Time
import java.util.concurrent.TimeUnit

internal class SessionEndTimeStore(
    metrixStorage: PreferenceStore
) {
    var lastSessionEndTime by metrixStorage.objectPreference<Time>(
        name = "last_session_end_time",
        default = Time(0, TimeUnit.MILLISECONDS)
    )
}
