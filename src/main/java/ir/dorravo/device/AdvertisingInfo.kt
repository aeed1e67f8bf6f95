/*
 * Holds an optional advertising ID and limit-ad-tracking flag, both defaulting to null.
 */
package ir.dorravo.device

public data class AdvertisingInfo(val advertisingId: String? = null, val isLimitAdTrackingEnabled: Boolean? = null)
