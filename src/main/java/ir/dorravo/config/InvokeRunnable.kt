/*
 * Adapts a Kotlin lambda to Runnable, running it and discarding its result.
 */
package ir.dorravo.config

internal class InvokeRunnable(private val action: () -> Any) : Runnable {
	override fun run() {
		action.invoke()
	}
}
