/*
 * Pushes one activity name onto the tracker's activityStack when called.
 */
package ir.dorravo.sessionflow

import java.util.concurrent.Callable

internal class AddActivityCallable(
    val owner: ActivityResumeTracker,
    val activityName: String
) : Callable<Any> {
    override fun call() = owner.activityStack.add(activityName)
}
