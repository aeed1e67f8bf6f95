/*
 * Passes only event signals whose send priority is SendingPolicy.WHENEVER, and drops all others.
 */
package ir.dorravo.events

import io.reactivex.rxjava3.functions.Predicate
import ir.dorravo.model.SendingPolicy

internal object WheneverFilter : Predicate<EventManager.EventSignal> {
    override fun test(t: EventManager.EventSignal): Boolean = t.sendPriority == SendingPolicy.WHENEVER
}
