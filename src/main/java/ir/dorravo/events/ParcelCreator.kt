/*
 * Wraps a batch of parcel events into a Parcel with a new id from RandomStrings.randomString(16),
 * passing the list through as given.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Function
import ir.dorravo.device.RandomStrings
import ir.dorravo.model.Parcel

internal object ParcelCreator : Function<List<ParcelEvent>, Parcel> {
    override fun apply(t: List<ParcelEvent>): Parcel {
        val parcelId = RandomStrings.randomString(16)
        return Parcel(id = parcelId, events = t)
    }
}
