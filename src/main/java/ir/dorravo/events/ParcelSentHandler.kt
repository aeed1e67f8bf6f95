/*
 * Success callback for a parcel send: takes the ResponseModel, refreshes user info and the server
 * time offset from it, then confirms delivery of the parcel's events by id and type.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.device.logging.logger
import ir.dorravo.network.ResponseModel

internal class ParcelSentHandler<T>(private val postOffice: EventManager, private val parcel: StampedParcel) : Consumer<T> {
    override fun accept(t: T) {
        val responseModel = t as ResponseModel
        val events = parcel.events
        logger.debug("Event", "Parcel successfully sent", "Event Count" to events.size)
        postOffice.userInfoHolder.updateUserInfo(responseModel.userInfo)
        postOffice.timeProvider.updateServerTimeDifference(responseModel.serverTime)
        postOffice.eventStore.confirmDelivery(events.map { event -> event.id to event.type })
    }
}
