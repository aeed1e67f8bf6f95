/*
 * Holds the SDK config and the time it was last updated, both delegated to
 * metrixStorage.objectPreference under fixed keys. It also holds the relays that
 * ConfigErrorHandler and ConfigUpdateHandler signal through once a fetch ends.
 */
package ir.dorravo.config

import ir.dorravo.api.ApiProvider
import ir.dorravo.device.PreferenceStore
import ir.dorravo.device.Time
import ir.dorravo.internal.SDKConfig
import java.util.concurrent.TimeUnit

class ConfigManager internal constructor(
	internal val metrixLifecycle: ConfigStateRelays,
	private val networkCourier: ApiProvider,
	metrixStorage: PreferenceStore
) {
	var config: SDKConfig by metrixStorage.objectPreference("sdk_config", SDKConfig(), SDKConfig::class.java)
	/**
	 * The default is zero milliseconds; ConfigUpdateHandler overwrites it with Clock.now() each
	 * time a new config arrives.
	 */
	var configLastUpdateTime: Time by metrixStorage.objectPreference("config_last_update_time", Time(0, TimeUnit.MILLISECONDS), Time::class.java)

	companion object ConfigCompanion {
		val configTtl = Time(3, java.util.concurrent.TimeUnit.DAYS)
		val configRetryDelay = Time(3, java.util.concurrent.TimeUnit.SECONDS)
		val configRefreshInterval = Time(30, java.util.concurrent.TimeUnit.MINUTES)
	}
}
