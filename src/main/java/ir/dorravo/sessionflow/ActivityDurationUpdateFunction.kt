package ir.dorravo.sessionflow

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import ir.dorravo.session.SessionException

/**
 * Updates the duration only when the paused activity is the last entry in sessionFlow.
 */
internal class ActivityDurationUpdateFunction(val owner: SessionTracker) : Function<String, Any> {
    override fun apply(activityName: String): Any {
        // The when branches are evaluated as soon as apply is called, before the lifecycle wait,
        // because they build the argument to andThen. Both failure cases use SessionException so
        // that their data reaches the log.
        return owner.metrixLifecycle.completable()
            // wait for the metrix lifecycle before updating the session flow
            .andThen(
                when {
                    // User session must have at least one activity record when activity ends.
                    owner.sessionFlow.isEmpty() -> Completable.error(
                        SessionException(
                            "SessionFlow is empty",
                            "Activity Name" to activityName
                        )
                    )

                    // The last activity recorded in the user session should be the activity that ended.
                    owner.sessionFlow.last().name != activityName -> Completable.error(
                        SessionException(
                            "Wrong value as last seen activity in sessionFlow",
                            "Expected Last Seen Activity" to activityName,
                            "Last Activity In Session" to owner.sessionFlow.last().name
                        )
                    )

                    else -> Completable.fromCallable(ActivityDurationTask(owner))
                }
            )
            .doOnComplete(ActivityDurationLogger(this))
            .doOnError(ActivityDurationErrorHandler(this))
            .doFinally(SessionActivityEndAction(this))
            .onErrorComplete()
    }
}
