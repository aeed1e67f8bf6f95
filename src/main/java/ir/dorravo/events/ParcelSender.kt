/*
 * Turns a stamped parcel into a Completable that posts it to the server, or completes at once when
 * the parcel has no events. The request runs on the io scheduler. Its outcome is handled on the
 * computation scheduler by ParcelSentHandler on success or ParcelSendFailureHandler on error.
 * ignoreElement drops the response, so callers only see completion or failure.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import ir.dorravo.config.MetrixGlobals
import ir.dorravo.config.MetrixSchedulers
import ir.dorravo.device.logging.logger
import ir.dorravo.events.stamp.OneTimeComputedStamp
import ir.dorravo.model.stamp.StampType
import java.security.MessageDigest

// Sends a stamped parcel to the server. When the SDK is signed, an authentication header is built
// from the first event's timestamp, the SDK secret and values of the device info stamp.
internal class ParcelSender<T, R>(private val postOffice: EventManager) : Function<T, R> {
    /**
     * T must be a StampedParcel and R must accept a Completable; both casts are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        val parcel = t as StampedParcel
        if (parcel.events.isEmpty()) {
            logger.warn("Event", "Attempting to send empty parcel, ignoring parcel")
        }
        return (if (parcel.events.isNotEmpty()) {
            val networkCourier = postOffice.networkCourier
            val apiClient = networkCourier.api

            val appId = MetrixGlobals.appId

            val authentication = networkCourier.authentication
            // A parcel with events must carry a device info stamp that is a OneTimeComputedStamp,
            // otherwise this line throws and the send fails.
            val deviceInfoStamp = parcel.stamps.firstOrNull { it.stampType == StampType.DEVICE_INFO_STAMP }!! as OneTimeComputedStamp
            val map = deviceInfoStamp.stampData.toMutableMap()
            // The first event's timestamp in milliseconds is both signed and used to pick a key.
            val timestamp = parcel.events[0].timestamp.toMillis()
            val authHeader = if (authentication.isSigned) {
                logger.debug("Authentication", "SDK is signed. generating the key...")

                // Sorting makes the picked positions independent of the map's iteration order.
                val sortedKeys = map.keys.sorted().toList()
                val keyCount = sortedKeys.size
                val secret = authentication.sdkSecret
                // Each signing value selects one of the sorted stamp keys whose value is signed too
                val keyIndexes = listOf(
                        keyIndex(timestamp, keyCount),
                        keyIndex(secret.part1, keyCount),
                        keyIndex(secret.part2, keyCount),
                        keyIndex(secret.part3, keyCount),
                        keyIndex(secret.part4, keyCount)
                )
                // The signed string joins the timestamp, the four secret parts and the values at
                // the five picked keys, in that order; a key picked twice adds its value twice.
                val stringToSign = "" + timestamp + secret.part1 + secret.part2 + secret.part3 + secret.part4 +
                        keyIndexes.joinToString("") { index -> map[sortedKeys[index]].toString() }
                val sha256 = MessageDigest.getInstance("SHA-256")
                // Each digest byte becomes two uppercase hex digits, giving a 64-character
                // signature for SHA-256.
                val signature = sha256.digest(stringToSign.toByteArray()).joinToString(separator = "") { byte -> "%02x".format(byte).toUpperCase() }
                val sp = """signature="$signature""""

                """Signature secret_id="${secret.secretId}", $sp, algorithm="SHA-256", headers="timestamp app_secret metaData.${StampType.DEVICE_INFO_STAMP.stampName}""""
            } else {
                // Unsigned SDKs send no authentication header.
                null
            }

            apiClient.sendEngagementEvent(
                    appId,
                    authHeader,
                    "Android-android",
                    "1.1.3",
                    parcel
            )
                    .subscribeOn(MetrixSchedulers.ioScheduler)
                    .observeOn(MetrixSchedulers.computationScheduler)
                    .doOnSuccess(ParcelSentHandler(postOffice, parcel))
                    .doOnError(ParcelSendFailureHandler(postOffice, parcel))
                    .ignoreElement()
        } else {
            Completable.complete()
        }) as R
    }
}
