/*
 * Accepts a freshly fetched SDKConfig and stores it with the current time on ConfigManager, then
 * signals the config update relay.
 */
package ir.dorravo.config

import ir.dorravo.device.log.Logger
import ir.dorravo.internal.SDKConfig
import shared.time.util.Clock

internal class ConfigUpdateHandler(
	private val configManager: ConfigManager
) : (SDKConfig) -> Unit {
	override operator fun invoke(sdkConfig: SDKConfig) {
		Logger.debug("Config", "New SDK config retrieved", "Config" to sdkConfig)
		configManager.config = sdkConfig
		configManager.configLastUpdateTime = Clock.now()
		// This is signalled last, so anything woken by configUpdateStream finds the new config and
		// timestamp already set.
		configManager.metrixLifecycle.signalConfigUpdate()
	}
}
