/*
 * Base for events whose equality and hash depend only on id, so same-id events with different type
 * or priority count as equal.
 */
package ir.dorravo.events

import ir.dorravo.model.EventTypeName
import ir.dorravo.utils.Priority

internal abstract class BaseEvent {
    abstract val id: String
    abstract val type: EventTypeName
    abstract val priority: Priority

    override fun equals(other: Any?): Boolean {
        return other is BaseEvent && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
