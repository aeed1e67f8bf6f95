/*
 * Wraps a SharedPreferencesSource in its own type, exposed as legacyDatabase.
 */
package ir.dorravo.config

import ir.dorravo.device.SharedPreferencesSource

class LegacyDatabaseHolder(
	val legacyDatabase: SharedPreferencesSource
)
