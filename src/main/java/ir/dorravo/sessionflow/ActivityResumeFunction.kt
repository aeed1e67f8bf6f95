/*
 * Turns a resumed activity's name into a Completable that waits for the metrix lifecycle, then
 * appends the activity to the session flow.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import ir.dorravo.sessionflow.SessionTracker.Companion.addActivity

internal class ActivityResumeFunction(val owner: SessionTracker) : Function<String, Any> {
    override fun apply(activityName: String): Any {
        // Errors are logged and then swallowed by onErrorComplete. doFinally still runs
        // ActivityResumeCompleteAction, so resume state updates even on failure.
        return owner.metrixLifecycle.completable()
            // wait for the metrix lifecycle before updating the session flow
            .andThen(
                Completable.fromAction { owner.addActivity(activityName) }
            )
            .doOnComplete(SessionFlowUpdatedLogger(this))
            .doOnError(SessionFlowUpdateErrorHandler(this))
            .doFinally(ActivityResumeCompleteAction(this))
            .onErrorComplete()
    }
}
