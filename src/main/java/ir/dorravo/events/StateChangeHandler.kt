/*
 * Ignores the signal and calls EventManager.subscribeReferrer with the held event manager.
 */
package ir.dorravo.events

internal class StateChangeHandler(val eventManager: EventManager) : (EventManager.EventSignal) -> Unit {
    override fun invoke(signal: EventManager.EventSignal) {
        EventManager.subscribeReferrer(eventManager)
    }
}
