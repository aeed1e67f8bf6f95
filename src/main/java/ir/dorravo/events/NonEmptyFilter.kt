/*
 * Accepts a StampedParcel only when its stamp list is non-empty.
 */
package ir.dorravo.events

import n.b.f0.d.d

internal object NonEmptyFilter : d<StampedParcel> {
    override fun a(parcel: StampedParcel): Boolean {
        return parcel.stamps.isNotEmpty()
    }
}
