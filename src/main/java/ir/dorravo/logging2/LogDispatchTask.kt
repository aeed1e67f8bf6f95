/*
 * Collects log entries that share a tag and dispatches them as one batch after a quiet period.
 * Each tag gets one debounced subject and a pending list in the logger's shared maps. Every new
 * entry restarts the timer; when the timer fires, the batch is dispatched and both map slots are
 * cleared, so the next entry with that tag starts a new batch. The task runs on the logger's
 * scheduler.
 */
package ir.dorravo.logging2

import io.reactivex.rxjava3.subjects.PublishSubject
import ir.dorravo.device.utils.ArrayHolder
import ir.dorravo.logging.LogLevel
import java.util.concurrent.TimeUnit

class LogDispatchTask(private val metrixLogger: Logger, private val entry: Logger.LogEntry) : Runnable {
    override fun run() {
        // An entry with a tag but no delay is neither collected nor dispatched here.
        entry.tag?.let { tag ->
            entry.delay?.let { delay ->
                if (!metrixLogger.pendingLogs.containsKey(tag)) {
                    metrixLogger.pendingLogs[tag] = mutableListOf()
                }

                metrixLogger.pendingLogs[tag]?.add(entry)

                if (!metrixLogger.debouncers.containsKey(tag)) {
                    val debouncer = PublishSubject.create<Boolean>()
                    // Example with a delay of 500 ms: entries at 0, 200 and 400 ms each restart
                    // the timer, so it fires once at 900 ms with three entries pending, and
                    // firstElement then ends the subscription.
                    debouncer
                        .debounce(delay, TimeUnit.MILLISECONDS, metrixLogger.scheduler)
                        .firstElement()
                        .subscribe(
                            {
                                try {
                                    val pending = metrixLogger.pendingLogs[tag]!!
                                    if (pending.size < 2)
                                        metrixLogger.dispatch(entry)
                                    else
                                        metrixLogger.AggregatedLogEntry(pending, entry.message, entry.tags, entry.level, entry.throwable, entry.levelOverride).let {
                                            entry.callback?.invoke(it)
                                            metrixLogger.dispatch(it)
                                        }
                                } catch (e: java.lang.Exception) {
                                    metrixLogger.log(metrixLogger.LogEntry(message = e.message ?: "", level = LogLevel.ERROR, throwable = e))
                                }
                                debouncer.onComplete()
                                metrixLogger.debouncers.remove(tag)
                                metrixLogger.pendingLogs.remove(tag)
                            },
                            ArrayHolder<Throwable>(emptyArray())
                        )
                    metrixLogger.debouncers[tag] = debouncer
                }

                metrixLogger.debouncers[tag]?.onNext(true)
            }
        }
    }
}
