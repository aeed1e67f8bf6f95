/*
 * Holds the event list in memory and persists individual event changes to a private preferences
 * file keyed by event id. flushEvents folds pendingEvents, which EventRestorer fills, into events
 * and drops ids listed in removedIds, resetting both collections. In the init block, changes sent
 * into changeRelay are gathered into a shared list by an EventCollector. A later subscriber then
 * writes that batch to preferences and clears it.
 */
package ir.dorravo.events

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import ir.dorravo.config.ConfigManager
import ir.dorravo.config.MetrixSchedulers
import ir.dorravo.config.MoshiProvider
import ir.dorravo.model.EventTypeName
import ir.dorravo.rx.subscribeBy
import ir.dorravo.logging2.LogHolder
import l.h.a.c
import java.util.concurrent.TimeUnit

internal class EventStore(
    moshiProvider: MoshiProvider,
    val config: ConfigManager,
    context: Context
) {
    /**
     * EventRestorer treats every key in this file as an event id and every value as event JSON.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("metrix_event_store", Context.MODE_PRIVATE)

    val eventAdapter: JsonAdapter<EventRecord> = moshiProvider.adapterFor(EventRecord::class.java)

    val changeRelay = c<StoreChange>()

    var events = listOf<EventRecord>()

    var pendingEvents = mutableListOf<EventRecord>()

    var removedIds = mutableSetOf<String>()

    val restoredIds = mutableSetOf<String>()

    val typeCounts = mutableMapOf<EventTypeName, Int>()

    /**
     * Example: events [a, b], pendingEvents [c] and removedIds {b} yield [a, c]; when both
     * collections are empty, the existing list instance is returned unchanged.
     */
    fun flushEvents(): List<EventRecord> {
        val existingEvents = events
        val newEvents =
            when {
                pendingEvents.isNotEmpty() -> {
                    val pendingEvents = pendingEvents
                    val newList = ArrayList<EventRecord>(existingEvents.size + pendingEvents.size)
                    newList.addAll(existingEvents)
                    newList.addAll(pendingEvents)
                    // A fresh list is assigned rather than clearing the old one, since newList
                    // already holds its own references.
                    this.pendingEvents = mutableListOf()
                    newList
                }
                else -> existingEvents
            }
        val eventsWithoutRemoved =
            when {
                removedIds.isNotEmpty() -> newEvents.filterNotTo(ArrayList()) { it.id in removedIds }
                    .also { this.removedIds = mutableSetOf() }
                else -> newEvents
            }
        this.events = eventsWithoutRemoved
        return eventsWithoutRemoved
    }

    fun incrementTypeCount(eventType: EventTypeName) {
        // An absent type counts as 0, so the first call stores 1.
        typeCounts[eventType] = (typeCounts[eventType] ?: 0) + 1
    }

    init {
        // This list is shared between the EventCollector that fills it and the write block below
        // that drains it.
        val unsaved = mutableListOf<StoreChange>()
        changeRelay
            .m(MetrixSchedulers.computationScheduler)
            .g(EventCollector(unsaved), n.b.f0.e.b.a.c, n.b.f0.e.b.a.b, n.b.f0.e.b.a.b)
            .f(1000L, TimeUnit.MILLISECONDS, MetrixSchedulers.computationScheduler)
            .subscribeBy {
                if (unsaved.isNotEmpty()) {
                    LogHolder.logger.trace("EventStore", "Persisting ${unsaved.size} changes in event store")
                    val editor = prefs.edit()
                    unsaved.forEach { change ->
                        when (change) {
                            is StoreChange.Save -> {
                                val json = eventAdapter.toJson(change.event)
                                // Because keys are event ids, saving the same id again overwrites
                                // the earlier JSON.
                                editor.putString(change.event.id, json).apply()
                            }
                            is StoreChange.Remove -> {
                                editor.remove(change.eventId)
                            }
                        }
                    }
                    editor.apply()
                    // Clearing after the write keeps each collected change from being written
                    // again on the next run.
                    unsaved.clear()
                }
            }
    }
}
