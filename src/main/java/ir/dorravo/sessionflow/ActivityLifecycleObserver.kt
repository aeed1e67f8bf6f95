/*
 * Forwards Android activity lifecycle callbacks to ActivityResumeTracker. On creation it calls
 * onActivityLaunched with the activity itself. On pause and resume it pushes the activity's simple
 * class name into two of the tracker's fields through accept. The remaining callbacks do nothing.
 * Each forwarding callback wraps its work in a catch-all, so an SDK failure is logged and passed
 * to the crash reporter instead of propagating into the app's main thread.
 */
package ir.dorravo.sessionflow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.dorravo.config.ComponentHolder
import ir.dorravo.logging2.LogHolder
import ir.dorravo.utils.MetrixUnhandledException

class ActivityLifecycleObserver(
    private val metrixAppLifecycleListener: ActivityResumeTracker
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        try {
            LogHolder.logger.trace("Session", "Activity ${activity::class.java.simpleName} was paused.")
            // Pause pushes the name to activityLaunches, while resume pushes it to activityNames.
            metrixAppLifecycleListener.activityLaunches.accept(activity::class.java.simpleName)
        } catch (throwable: Throwable) {
            // All three handlers use the same message, so a report does not show which callback
            // failed. The log receives the error wrapped in MetrixUnhandledException, while the
            // crash reporter receives the original throwable.
            val message = "Unhandled error occurred in Tracklytics " + "Main Thread"
            LogHolder.logger.wtf(message, MetrixUnhandledException(throwable))
            // The safe calls skip reporting when the component or its crash reporter is absent, so
            // the handler does not throw for that reason.
            ComponentHolder.componentOrNull?.crashReporter?.report(throwable, message)
        }
    }

    /**
     * Stop, save-state, destroy and start are required by the interface and do no work here.
     */
    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            LogHolder.logger.trace("Session", "Activity ${activity::class.java.simpleName} was created.")
            // Unlike pause and resume, creation passes the Activity object rather than its name.
            metrixAppLifecycleListener.onActivityLaunched(activity)
        } catch (throwable: Throwable) {
            val message = "Unhandled error occurred in Tracklytics " + "Main Thread"
            LogHolder.logger.wtf(message, MetrixUnhandledException(throwable))
            ComponentHolder.componentOrNull?.crashReporter?.report(throwable, message)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            LogHolder.logger.trace("Session", "Activity ${activity::class.java.simpleName} was resumed.")

            with(metrixAppLifecycleListener) {
                // Only the simple class name is passed, so activities with the same name in
                // different packages look identical further on.
                activityNames.accept(activity::class.java.simpleName)
            }
        } catch (throwable: Throwable) {
            val message = "Unhandled error occurred in Tracklytics " + "Main Thread"
            LogHolder.logger.wtf(message, MetrixUnhandledException(throwable))
            ComponentHolder.componentOrNull?.crashReporter?.report(throwable, message)
        }
    }
}
