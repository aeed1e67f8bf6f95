/*
 * Bundles the collaborators used for sending. Only postOffice, sessionIdProvider, timeProvider and
 * lastSessionHolder are kept as properties; the other three arguments are plain constructor
 * parameters.
 */
package ir.dorravo.events

import ir.dorravo.SessionStore
import ir.dorravo.config.ConfigManager
import ir.dorravo.config.ConfigStateRelays
import ir.dorravo.config.ServerTimeProvider
import ir.dorravo.sessionflow.SessionEndTimeStore
import ir.dorravo.sessionflow.UserSession

internal class SenderDependencies(
    val postOffice: EventManager,
    val sessionIdProvider: UserSession,
    lifecycle: ConfigStateRelays,
    val timeProvider: ServerTimeProvider,
    metrixConfig: ConfigManager,
    userConfiguration: SessionStore,
    val lastSessionHolder: SessionEndTimeStore
)
