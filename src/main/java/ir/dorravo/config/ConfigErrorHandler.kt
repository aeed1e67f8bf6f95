/*
 * Logs a failed SDK config fetch, then still signals a config update so anything waiting on
 * configUpdateStream can proceed.
 */
package ir.dorravo.config

import ir.dorravo.device.log.Logger

internal class ConfigErrorHandler(
	private val configManager: ConfigManager
) : (Throwable) -> Unit {
	override operator fun invoke(throwable: Throwable) {
		Logger.error("Config", "Failed to retrieve SDK config", throwable)
		configManager.metrixLifecycle.signalConfigUpdate()
	}
}
