/*
 * Describes one persistence step: saving an event's JSON or deleting it by id.
 */
package ir.dorravo.events

internal sealed class StoreChange {
    class Save(val event: EventRecord) : StoreChange()

    class Remove(val eventId: String) : StoreChange()
}
