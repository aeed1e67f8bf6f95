/*
 * Side-effect callback that serializes the stamped parcel with the event manager's stamp adapter
 * and logs its JSON, length and id at debug level.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.device.logging.logger

internal class ParcelSendingLogger<T>(private val postOffice: EventManager) : Consumer<T> {
    override fun accept(t: T) {
        val parcel = t as StampedParcel
        val stampedParcelJson = postOffice.stampAdapter.value.toJson(parcel)
        logger.debug("Event", "Sending parcel", "Parcel" to stampedParcelJson, "Size" to stampedParcelJson.length, "Id" to parcel.id)
    }
}
