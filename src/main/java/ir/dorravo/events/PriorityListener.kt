/*
 * Wraps each received sending policy in an EventSignal and passes it to the owner's eventRelay.
 */
package ir.dorravo.events

import ir.dorravo.model.SendingPolicy

internal class PriorityListener(val owner: EventManager) :
    (SendingPolicy) -> Unit {
    override fun invoke(policy: SendingPolicy) {
        owner.eventRelay.b(EventManager.EventSignal(policy))
    }
}
