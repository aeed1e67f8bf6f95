/*
 * Collects each received StoreChange by appending it to the given list.
 */
package ir.dorravo.events

import n.b.f0.d.b

internal class EventCollector(val events: MutableList<StoreChange>) : b<StoreChange> {
    override fun b(change: StoreChange) {
        events += change
    }
}
