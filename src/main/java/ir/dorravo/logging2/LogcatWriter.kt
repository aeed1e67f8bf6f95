/*
 * Writes log entries to Android Logcat under one fixed tag. The Log method is chosen by the
 * entry's effective level, which is levelOverride when set and level otherwise.
 */
package ir.dorravo.logging2

import android.util.Log
import ir.dorravo.logging.LogLevel

class LogcatWriter(
    tag: String,
    val minLevel: LogLevel?,
    collapsePackageName: Boolean,
    longTag: Boolean
) : LogWriter {
    override fun log(entry: Logger.LogEntry) {
        // With a null minLevel nothing is written.
        minLevel?.let {
            // Example: with minLevel INFO, an entry at DEBUG with override WARN passes this check
            // and goes to Log.w.
            if (it <= (entry.levelOverride ?: entry.level)) {
                val message = entry.message
                val throwable = entry.throwable
                // Without a throwable, a null message is written as an empty string.
                if (throwable == null) {
                    when (entry.levelOverride ?: entry.level) {
                        LogLevel.TRACE -> Log.v("Metrix", message ?: "")
                        LogLevel.DEBUG -> Log.d("Metrix", message ?: "")
                        LogLevel.INFO -> Log.i("Metrix", message ?: "")
                        LogLevel.WARN -> Log.w("Metrix", message ?: "")
                        LogLevel.ERROR -> Log.e("Metrix", message ?: "")
                        LogLevel.WTF -> Log.wtf("Metrix", message ?: "")
                    }
                } else {
                    when (entry.levelOverride ?: entry.level) {
                        LogLevel.TRACE -> Log.v("Metrix", message, throwable)
                        LogLevel.DEBUG -> Log.d("Metrix", message, throwable)
                        LogLevel.INFO -> Log.i("Metrix", message, throwable)
                        LogLevel.WARN -> Log.w("Metrix", message, throwable)
                        LogLevel.ERROR -> Log.e("Metrix", message, throwable)
                        // A null message uses the wtf overload that takes only the throwable.
                        LogLevel.WTF ->
                            if (message == null) Log.wtf("Metrix", throwable)
                            else Log.wtf("Metrix", message, throwable)
                    }
                }
            }
        }
    }
}
