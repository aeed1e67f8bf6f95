/*
 * Keeps a stack of entries, pushing one when an activity is created and popping one when an
 * activity is destroyed. Resume and pause events go to the SessionTimer singleton: resume calls
 * its onResume, and pause records the pause time.
 */
package ralterel.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityTracker extends Stack<ActivityTracker.ActivityEntry> implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String activityName = activity.getComponentName().getShortClassName().replace(".", "");

        ActivityEntry entry = new ActivityEntry();
        this.push(entry);

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // peek throws on an empty stack, which jumps past the timer call. So a resume with no
            // tracked activity never reaches SessionTimer.
            ActivityEntry entry = this.peek();
            SessionTimer.getInstance().onResume();
        } catch (Exception e) {}
    }

    @Override
    public void onActivityPaused(Activity activity) {

        try {
            // As in resume, an empty stack skips recording the pause time.
            ActivityEntry entry = this.peek();
            SessionTimer timer = SessionTimer.getInstance();
            timer.lastPauseTime = System.currentTimeMillis();

        } catch (Exception e) {}
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // This removes the top entry whatever activity is being destroyed. Popping an empty
            // stack throws, and the exception is ignored.
            ActivityEntry entry = this.pop();

        } catch (Exception e) {
        }

    }

    public class ActivityEntry {
    }
}
