/*
 * Pairs the captured parcel with each given stamp list, producing a StampedParcel that carries
 * both.
 */
package ir.dorravo.events

import ir.dorravo.model.Parcel
import ir.dorravo.model.Stamps
import n.b.f0.d.c

internal class ParcelStampWrapper(val parcel: Parcel) : c<List<Stamps.Stamp>, StampedParcel> {
    override fun e(stamps: List<Stamps.Stamp>): StampedParcel {
        return StampedParcel(parcel, stamps)
    }
}
