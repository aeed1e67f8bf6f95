package ir.dorravo.sessionflow

import ir.dorravo.config.LegacyDatabaseHolder
import ir.dorravo.device.PreferenceStore
import ir.dorravo.device.RandomStrings

/**
 * A component to manage current metrix user session.
 * Provides access to the current session id, and the session number.
 * The session id and session number is generated / replaced automatically.
 */
internal class UserSession(
    private val legacySupport: LegacyDatabaseHolder,
    metrixStorage: PreferenceStore
) {

    /**
     * The default is a random 16-character string, computed once when this object is built.
     */
    var sessionId by metrixStorage.stringPreference(
        name = "user_session_id",
        default = RandomStrings.randomString(length = 16)
    )

    /**
     * Starts at 0. SessionResetAction increments it on every reset.
     */
    var sessionNumber by metrixStorage.IntPreference(
        name = "user_session_number",
        default = 0
    )
}
