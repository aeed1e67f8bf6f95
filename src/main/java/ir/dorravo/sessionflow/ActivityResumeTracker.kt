package ir.dorravo.sessionflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jakewharton.rxrelay3.PublishRelay
import common.util.ext.subscribeSafely
import io.reactivex.rxjava3.core.Completable
import ir.dorravo.config.MetrixSchedulers
import ir.dorravo.logging2.LogHolder

/**
 * A utility component, holding information about current session flow and functionalities related to session flow.
 */
internal class ActivityResumeTracker {

    /**
     * Emitted when a new / different activity resumes
     */
    val activityNames = PublishRelay.create<String>()

    /**
     * Emitted when any activity is launched by a deep-link intent.
     */
    val deeplinkUris = PublishRelay.create<Uri>()

    /**
     * Emitted when any Activity's `onCreate()` is called.
     */
    val activityLaunches = PublishRelay.create<String>()
    /**
     * Resumed activity names, in order. AddActivityCallable appends to it and SessionResetAction
     * clears it.
     */
    var activityStack: MutableList<String> = mutableListOf()

    init {
        // Consecutive duplicate names are dropped, so an activity that resumes twice in a row adds
        // only one entry.
        activityNames.observeOn(MetrixSchedulers.computationScheduler)
            .filter { activity ->
                // Filter out repeating activity fire events
                !(activityStack.isNotEmpty() && activityStack.last() == activity)
            }
            .doOnNext { activity ->
                // Update the activity stack
                Completable.fromCallable(AddActivityCallable(this, activity)).subscribe()
            }
            .subscribeSafely()
    }

    fun onActivityLaunched(activity: Activity) {
        val action = activity.intent.action
        // Only ACTION_VIEW intents count as deep-link launches. A null or any other action is
        // logged as a normal launch.
        if (action != null && action == Intent.ACTION_VIEW) {
            LogHolder.logger.debug("Session",
                "activity launched by a deeplink",
                "action" to action,
                "data" to activity.intent.data.toString()
            )
            // A VIEW intent with null data emits nothing on deeplinkUris and is only logged.
            activity.intent.data?.also(deeplinkUris::accept) ?: LogHolder.logger.debug(
                "Session",
                "deeplink intent data was null"
            )
        } else {
            LogHolder.logger.debug("Session", "activity launched normally")
        }
    }
}
