/*
 * Measures an event record as the character count of the JSON produced by the event manager's
 * event adapter.
 */
package ir.dorravo.events

internal class EventSizeCalculator(private val postOffice: EventManager) : (EventRecord) -> (Int) {
    override fun invoke(t: EventRecord): Int {
        val adapter = postOffice.eventAdapter.value
        val json = adapter.toJson(t)
        return json.length
    }
}
