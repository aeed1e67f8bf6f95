/*
 * Base type for stored events, giving each an id, sending policy, timestamp and event type, with
 * identity resting on id alone.
 */
package ir.dorravo.events

import ir.dorravo.device.Time
import ir.dorravo.model.EventTypeName
import ir.dorravo.model.SendingPolicy

internal abstract class EventRecord {
    abstract val id: String
    abstract val sendingPolicy: SendingPolicy
    abstract val timestamp: Time
    abstract val eventType: EventTypeName

    /**
     * Records with the same id are equal even when other fields differ, so sets and map keys
     * collapse them by id; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean = other is EventRecord && this.id == other.id

    override fun hashCode(): Int = id.hashCode()
}
