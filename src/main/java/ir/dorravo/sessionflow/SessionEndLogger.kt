/*
 * Logs at info level that the user session ended, with its id, number and whole flow; the received
 * Disposable is not read.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.logging2.LogHolder

internal class SessionEndLogger(private val owner: SessionTracker) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = LogHolder.logger.info("Session",
        "User session ended",
        "Id" to owner.sessionIdProvider.sessionId,
        "Session Number" to owner.sessionIdProvider.sessionNumber,
        "Flow" to owner.sessionFlow
    )
}
