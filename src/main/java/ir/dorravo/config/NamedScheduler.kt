/*
 * Wraps another RxJava Scheduler so that every task it runs, directly or through a worker, catches
 * any Throwable. The error is logged with Logger.wtf and reported to the platform adapter when
 * AppComponentHolder has a component. The name tags those messages.
 */
package ir.dorravo.config

import ir.dorravo.device.log.Logger
import ir.dorravo.utils.MetrixUnhandledException
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class NamedScheduler(private val name: String, private val scheduler: Scheduler) : Scheduler() {
	override fun createWorker(): Scheduler.Worker {
		return NamedWorker(name, scheduler.createWorker())
	}

	override fun scheduleDirect(run: Runnable): Disposable {
		// The base scheduleDirect forwards to the delayed overload and then to a NamedWorker from
		// createWorker, so a task is wrapped more than once. The innermost catch handles the
		// error, and the outer ones see a normal return.
		return super.scheduleDirect {
			try {
				run.run()
			} catch (err: Throwable) {
				// The throwable is not rethrown, so the task ends normally as far as RxJava is
				// concerned.
				Logger.wtf("Unhandled error occurred in Metrix $name", MetrixUnhandledException(err))
				AppComponentHolder.component?.platformAdapter?.reportError(err, "Unhandled error occurred in Metrix $name")
			}
		}
	}

	override fun scheduleDirect(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
		return super.scheduleDirect({
			try {
				run.run()
			} catch (err: Throwable) {
				Logger.wtf("Unhandled error occurred in Metrix $name", MetrixUnhandledException(err))
				AppComponentHolder.component?.platformAdapter?.reportError(err, "Unhandled error occurred in Metrix $name")
			}
		}, delay, unit)
	}
}
