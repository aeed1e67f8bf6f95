package ir.dorravo.config

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Holds the custom schedulers.
 */
internal object MetrixSchedulers {
	/**
	 * A scheduler with a single thread.
	 */
	val computationScheduler = NamedScheduler(
		"computation thread",
		Schedulers.from(Executors.newSingleThreadExecutor())
	)

	/**
	 * Thread pool used for input/output tasks.
	 */
	val ioScheduler = NamedScheduler(
		"io thread",
		Schedulers.from(Executors.newFixedThreadPool(2))
	)
}
