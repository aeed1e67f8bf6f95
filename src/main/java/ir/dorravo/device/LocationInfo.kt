/*
 * Pairs nullable coordinates with an optional address; no property has a default.
 */
package ir.dorravo.device

data class LocationInfo(
    val latitude: Double?,
    val longitude: Double?,
    val addressInfo: LocationAddressInfo?
)
