/*
 * Ignores the given signals and calls EventManager.subscribeReferrer with its event manager.
 */
package ir.dorravo.events

internal class EventListHandler(private val eventManager: EventManager) : (List<EventManager.EventSignal>) -> Unit {
    override fun invoke(signals: List<EventManager.EventSignal>) {
        EventManager.subscribeReferrer(eventManager)
    }
}
