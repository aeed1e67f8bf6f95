/*
 * Error callback for a parcel send: logs the throwable with the parcel's event count and message,
 * and changes no stored state, so the events stay unconfirmed.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.device.logging.logger

internal class ParcelSendFailureHandler<T>(private val postOffice: EventManager, private val parcel: StampedParcel) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        val events = parcel.events
        logger.warnWithCause("Event", "Parcel sending failed, scheduling a retry", error, "Event Count" to events.size, "Cause" to error.localizedMessage)
    }
}
