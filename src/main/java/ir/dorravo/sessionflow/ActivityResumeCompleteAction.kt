/*
 * Runs when an activity resume update ends, whether it succeeded or failed: it sets the resuming
 * flag and pushes true to sessionEndSubject.
 */
package ir.dorravo.sessionflow

import io.reactivex.rxjava3.functions.Action

internal class ActivityResumeCompleteAction(private val owner: ActivityResumeFunction) : Action {
    override fun run() {
        ActivityResumeState.isResuming = true
        owner.owner.sessionEndSubject.accept(true)
    }
}
