package ir.dorravo.sessionflow

import common.util.ext.now
import io.reactivex.rxjava3.functions.Action

// This action marks the end of duration update process of an activity, whether its result is success or error.
internal class SessionActivityEndAction(private val owner: ActivityDurationUpdateFunction) : Action {
    /**
     * Success or error, this records the pause time that a later reset stores as the session end
     * time, then emits false.
     */
    override fun run() {
        ActivityResumeState.isResuming = false
        owner.owner.activityPauseTime = now()
        owner.owner.sessionEndSubject.accept(false)
    }
}
