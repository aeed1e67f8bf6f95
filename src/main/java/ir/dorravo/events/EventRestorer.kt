/*
 * Rebuilds the in-memory backlog from persisted events and picks a sending policy for it. Every
 * key in the store's preferences is read as one event's JSON and parsed with the store's adapter.
 * Parsed events go into pendingEvents and restoredIds and bump typeCounts, while keys that fail to
 * parse are queued for deletion through changeRelay. The result is the highest policy among
 * restored events, or null when no keys exist or every key failed to parse.
 */
package ir.dorravo.events

import ir.dorravo.model.SendingPolicy
import ir.dorravo.logging2.LogHolder
import l.j.a.s_2
import java.io.IOException
import java.util.concurrent.Callable

internal class EventRestorer(val store: EventStore) : Callable<SendingPolicy?> {
    override fun call(): SendingPolicy? {
        val prefs = store.prefs
        val eventKeys = prefs.all.keys
        var policy: SendingPolicy? = null
        if (eventKeys.isNotEmpty()) {
            val removedKeys = mutableListOf<String>()
            val eventBacklog = mutableListOf<EventRecord>()
            // This is the starting point once any key exists, and only a strictly greater event
            // policy replaces it.
            policy = SendingPolicy.WHENEVER
            for (key in eventKeys) {
                val json = store.prefs.getString(key, "")
                // Blank or missing values are skipped without being queued for removal, so they
                // never count toward the all-invalid check below.
                if (!json.isNullOrBlank()) {
                    val event =
                        try {
                            store.eventAdapter.fromJson(json)
                        } catch (ex : Exception) {
                            when (ex) {
                                is IOException, is s_2 -> {
                                    // Only IOException and the other listed type are absorbed
                                    // here; any other exception propagates out of call.
                                    LogHolder.logger.warnWithCause(
                                        "EventStore",
                                        "Unable to recover persisted event",
                                        ex,
                                        "Event Data" to json
                                    )
                                    removedKeys += key
                                    null
                                }
                                else -> throw ex
                            }
                        }
                    if (event != null) {
                        eventBacklog.add(event)
                        store.incrementTypeCount(event.eventType)
                        if (event.sendingPolicy > policy) {
                            policy = event.sendingPolicy
                        }
                    }
                }
            }
            store.pendingEvents.addAll(eventBacklog)
            store.restoredIds.addAll(eventBacklog.map { it.id })
            // The reported count is the number of keys read, including skipped and unparsable
            // ones.
            LogHolder.logger.debug(
                "EventStore",
                "Restored ${eventKeys.size} pending events, will schedule with priority $policy",
                "Event Types" to eventBacklog.groupBy { it.eventType }.map { it.key to it.value.size }.toMap()
            )
            // EventStore's write block deletes the preference key for each Remove change it
            // collects.
            removedKeys.forEach { eventId -> store.changeRelay.b(StoreChange.Remove(eventId)) }

            // If all stored events were invalid, don't schedule sending
            if (removedKeys.size == eventKeys.size) {
                policy = null
            }
        }
        return policy
    }
}
