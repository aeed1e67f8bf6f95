/*
 * Fills an aggregated log entry about dropped events of one type, setting its message from the
 * entry count and attaching that type's count from the store's typeCounts.
 */
package ir.dorravo.events

import ir.dorravo.logging2.Logger

internal class PendingCountReporter(val store: EventStore, val event: EventRecord) :
    (Logger.AggregatedLogEntry) -> Unit {
    override fun invoke(record: Logger.AggregatedLogEntry) {
        record.message = "Ignoring ${record.entries.size} events with type ${event.eventType}, too many " +
                "events of this type are already pending"
        // This is null when incrementTypeCount was never called for this type.
        record.addData("Pending Count", store.typeCounts[event.eventType])
    }
}
