/*
 * Converts stored event records into the parcel event types sent to the server, one output per
 * input in the same order. The branch is chosen by eventType, then the record is cast to its
 * concrete class and its fields are copied into the matching parcel class. Session start, stop,
 * custom and revenue events carry session id and number. System events carry neither.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Function
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.CustomParcelEvent
import ir.dorravo.messaging.ParcelRevenue
import ir.dorravo.messaging.Revenue
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.messaging.SystemParcelEvent
import ir.dorravo.model.EventTypeName

internal class ParcelEventMapper(private val postOffice: EventManager) : Function<List<EventRecord>, List<ParcelEvent>> {
    override fun apply(t: List<EventRecord>): List<ParcelEvent> {
        // The when is an expression over EventTypeName, so adding an enum constant stops compiling
        // until a branch is added here.
        return t.map { eventRecord ->
            when (eventRecord.eventType) {
                // The cast throws ClassCastException if a record's eventType does not match its
                // class, which fails the whole batch; the same holds in every branch.
                EventTypeName.START_EVENT -> {
                    eventRecord as SessionStartEvent
                    SessionStartParcelEvent(
                            eventRecord.eventType,
                            eventRecord.id,
                            eventRecord.sessionId,
                            eventRecord.sessionNumber,
                            eventRecord.timestamp
                    )
                }

                // Stop events also carry relatedIds and duration.
                EventTypeName.STOP_EVENT -> {
                    eventRecord as SessionStopEvent
                    SessionStopParcelEvent(
                            eventRecord.eventType,
                            eventRecord.id,
                            eventRecord.sessionId,
                            eventRecord.sessionNumber,
                            eventRecord.timestamp,
                            eventRecord.relatedIds,
                            eventRecord.duration
                    )
                }

                // Custom events add name, attributes and metrics.
                EventTypeName.CUSTOM_EVENT -> {
                    eventRecord as CustomEvent
                    CustomParcelEvent(
                            eventRecord.eventType,
                            eventRecord.id,
                            eventRecord.sessionId,
                            eventRecord.sessionNumber,
                            eventRecord.timestamp,
                            eventRecord.name,
                            eventRecord.attributes,
                            eventRecord.metrics
                    )
                }

                // Revenue keeps order id, amount, currency and revenue type alongside the session
                // fields.
                EventTypeName.REVENUE -> {
                    eventRecord as Revenue
                    ParcelRevenue(
                            eventRecord.eventType,
                            eventRecord.id,
                            eventRecord.sessionId,
                            eventRecord.sessionNumber,
                            eventRecord.timestamp,
                            eventRecord.orderId,
                            eventRecord.amount,
                            eventRecord.currency,
                            eventRecord.revenueType
                    )
                }

                // No session fields are copied here, only level and params beside type, id and
                // timestamp.
                EventTypeName.SYSTEM_EVENT -> {
                    eventRecord as SystemEvent
                    SystemParcelEvent(
                            eventRecord.eventType,
                            eventRecord.id,
                            eventRecord.timestamp,
                            eventRecord.level,
                            eventRecord.params
                    )
                }
            }
        }
    }
}
