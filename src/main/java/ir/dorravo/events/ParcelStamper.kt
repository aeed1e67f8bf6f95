/*
 * Turns a parcel into a StampedParcel carrying one stamp object per Stamps.Type constant. Parcels
 * that are already StampedParcel instances are not restamped. For any other parcel, a fresh stamp
 * is built for every type, and the list is combined with the parcel through ParcelStampWrapper.
 */
package ir.dorravo.events

import ir.dorravo.events.stamps.AcquisitionInfoStamp
import ir.dorravo.events.stamps.AppInfoStamp
import ir.dorravo.events.stamps.ConnectionInfoStamp
import ir.dorravo.events.stamps.DeviceInfoStamp
import ir.dorravo.events.stamps.LocationInfoStamp
import ir.dorravo.events.stamps.PushInfoStamp
import ir.dorravo.events.stamps.ReferrerInfoStamp
import ir.dorravo.events.stamps.SessionInfoStamp
import ir.dorravo.events.stamps.TimeInfoStamp
import ir.dorravo.events.stamps.UserInfoStamp
import ir.dorravo.model.Parcel
import ir.dorravo.model.Stamps
import n.b.f0.a.p_2
import n.b.f0.d.c

internal class ParcelStamper(val stampFactory: EventManager) : c<Parcel, p_2<StampedParcel>> {
    override fun e(parcel: Parcel): p_2<StampedParcel> {
        // Parcels that are already stamped keep their existing stamps.
        return if (parcel is StampedParcel) {
            p_2.f(parcel)
        } else {
            Stamps.Type.values().toList().map<Stamps.Type, Stamps.Stamp> { type ->
                // One stamp implementation per type, picked by the type's declaration order
                when (type.ordinal) {
                    0 -> AcquisitionInfoStamp()
                    1 -> AppInfoStamp()
                    2 -> PushInfoStamp()
                    3 -> LocationInfoStamp()
                    4 -> ConnectionInfoStamp()
                    5 -> DeviceInfoStamp()
                    6 -> ReferrerInfoStamp()
                    7 -> UserInfoStamp()
                    8 -> SessionInfoStamp()
                    9 -> TimeInfoStamp()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
                .let { p_2.f(it) }
                .g(ParcelStampWrapper(parcel))
        }
    }
}
