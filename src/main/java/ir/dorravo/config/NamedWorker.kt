/*
 * Delegates to an underlying Scheduler.Worker and wraps each task so that a Throwable is logged
 * and reported instead of escaping. Disposal state is forwarded to the wrapped worker.
 */
package ir.dorravo.config

import ir.dorravo.device.log.Logger
import ir.dorravo.utils.MetrixUnhandledException
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class NamedWorker(private val name: String, private val worker: Scheduler.Worker) : Scheduler.Worker() {
	/**
	 * The base Worker's undelayed schedule calls this with zero delay, so both paths get the
	 * wrapper.
	 */
	override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
		return worker.schedule({
			try {
				run.run()
			} catch (err: Throwable) {
				Logger.wtf("Unhandled error occurred in Metrix $name", MetrixUnhandledException(err))
				AppComponentHolder.component?.platformAdapter?.reportError(err, "Unhandled error occurred in Metrix $name")
			}
		}, delay, unit)
	}

	override fun dispose() {
		worker.dispose()
	}

	override fun isDisposed(): Boolean = worker.isDisposed
}
