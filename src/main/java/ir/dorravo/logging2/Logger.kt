/*
 * Routes log entries through a chain of loggers. log drops entries below levelFilter, hands
 * entries whose tag is set to a LogDispatchTask on scheduler for batching, and dispatches the rest
 * at once. dispatch sends an entry to every writer in list order and then to the parent's log,
 * where the parent's own filter and batching apply. LogEntry and AggregatedLogEntry are inner
 * classes, so each entry is bound to the logger that built it.
 */
package ir.dorravo.logging2

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import ir.dorravo.logging.LogLevel
import java.util.Calendar
import java.util.Date

/**
 * Logger used by the SDK components.
 * Entries below [levelFilter] are dropped, the rest are dispatched to the writers and the parent logger.
 *
 * Check out [LogWriter]
 */
open class Logger(val parent: Logger? = null, var levelFilter: LogLevel = LogLevel.INFO) {
    /**
     * Debounce subject for each tag, created and removed by LogDispatchTask.
     */
    val debouncers = mutableMapOf<String, PublishSubject<Boolean>>()
    /**
     * Entries waiting under each tag for their debounce timer to fire.
     */
    val pendingLogs = mutableMapOf<String, MutableList<LogEntry>>()
    /**
     * Runs the collection of tagged entries and their debounce timers, on one thread so that only
     * it touches debouncers and pendingLogs.
     */
    var scheduler: Scheduler = Schedulers.single()
    // Writers that receive every dispatched log entry
    val writers = ArrayList<LogWriter>()

    /**
     * Returns an entry with an empty message that is not yet logged; it is meant to be filled
     * through the builder methods and then passed to log.
     */
    fun createWarnEntry() = LogEntry(level = LogLevel.WARN)

    /**
     * These helpers put the tag into tags and not into the tag property, so their entries skip
     * batching and are dispatched at once.
     */
    fun warnWithCause(tag: String, message: String, throwable: Throwable? = null, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.WARN,
                throwable = throwable,
                logData = mapOf(*logData)
            )
        )
    }

    fun warn(tag: String, message: String, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.WARN,
                logData = mapOf(*logData)
            )
        )
    }

    fun error(tag: String, message: String, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                logData = mapOf(*logData)
            )
        )
    }

    fun debug(tag: String, message: String, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.DEBUG,
                logData = mapOf(*logData)
            )
        )
    }

    fun info(tag: String, message: String, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.INFO,
                logData = mapOf(*logData)
            )
        )
    }

    fun trace(tag: String, message: String, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.TRACE,
                logData = mapOf(*logData)
            )
        )
    }

    fun errorWithCause(tag: String, message: String, throwable: Throwable? = null, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = message,
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                throwable = throwable,
                logData = mapOf(*logData)
            )
        )
    }

    /**
     * The message is empty rather than null, so LogcatWriter uses the wtf call that takes both a
     * message and a throwable.
     */
    fun wtf(tag: String, throwable: Throwable? = null, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = "",
                tags = mutableSetOf(tag),
                level = LogLevel.WTF,
                throwable = throwable,
                logData = mapOf(*logData)
            )
        )
    }

    fun errorOnly(tag: String, throwable: Throwable? = null, vararg logData: Pair<String, Any?>) {
        this.log(
            LogEntry(
                message = "",
                tags = mutableSetOf(tag),
                level = LogLevel.ERROR,
                throwable = throwable,
                logData = mapOf(*logData)
            )
        )
    }

    fun createErrorEntry() = LogEntry(level = LogLevel.ERROR)

    /**
     * Builder-style entry whose mutators return this, so calls can be chained.
     */
    public inner open class LogEntry(
        message: String? = "",
        val tags: MutableSet<String> = mutableSetOf(),
        val level: LogLevel,
        var throwable: Throwable? = null,
        var levelOverride: LogLevel? = null,
        var logData: Map<String, Any?> = mapOf()
    ) {
        // Key under which entries are collected and dispatched together
        var tag: String? = null

        var message = message
            private set
        // Invoked with the aggregate when a batch of two or more entries is flushed.
        var callback: ((AggregatedLogEntry) -> Unit)? = null
        val createdAt: Date = Calendar.getInstance().time
        // Debounce period in milliseconds, used by LogDispatchTask when tag is set.
        var delay: Long? = null

        open fun setMessage(message: String): LogEntry {
            this.message = message
            return this
        }

        @Suppress("UNCHECKED_CAST")
        open fun addData(key: String, value: Any?): LogEntry {
            // The empty default map and a single-pair map from mapOf are read-only, so the map is
            // copied to a mutable one before the first write. The copy from toMutableMap is a
            // HashMap, so later calls write to it directly.
            if (logData !is HashMap) logData = logData.toMutableMap()
            (logData as MutableMap<String, Any?>)[key] = value

            return this
        }

        fun addTags(vararg tags: String): LogEntry {
            if (tags.isNotEmpty())
                tags.forEach { this.tags.add(it) }

            return this
        }
    }

    /**
     * Batch built by LogDispatchTask and holding the collected entries. Its tag, delay and
     * callback stay null, so logging it again does not start another batch.
     */
    inner class AggregatedLogEntry(
        val entries: List<LogEntry>,
        message: String?,
        tags: MutableSet<String>,
        level: LogLevel,
        throwable: Throwable?,
        levelOverride: LogLevel?
    ) : LogEntry(
        message = message,
        tags = tags,
        level = level,
        throwable = throwable,
        levelOverride = levelOverride
    )

    /**
     * Synchronized on the logger, so concurrent callers enter log one at a time.
     */
    @Synchronized
    fun log(entry: LogEntry) {
        /**
         * Entries ordered below levelFilter return here, before any batching.
         */
        if (entry.level < levelFilter) return

        // Entries with a tag are collected on the scheduler before being dispatched
        entry.tag?.let {
            // scheduleDirect runs the task on the scheduler's thread and returns at once; the
            // entry is dispatched later, after its debounce delay.
            scheduler.scheduleDirect(LogDispatchTask(this, entry))
        } ?: dispatch(entry)
    }

    fun dispatch(entry: LogEntry) {
        // Checked again because dispatch is also reached from LogDispatchTask, possibly after
        // levelFilter has changed.
        if (entry.level < levelFilter) return

        writers.forEach {
            it.log(entry)
        }
        // A batch with a single entry is dispatched as that entry, which still carries its tag, so
        // a parent logger batches it again with the same delay.
        parent?.log(entry)
    }
}
