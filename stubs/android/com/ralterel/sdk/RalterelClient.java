/*
 * Stand-in for the push SDK's client (com.ralterel.sdk, not served by any registry): only what the
 * app calls. It keeps the configuration the Application gives it and hands the activity lifecycle
 * on to the project's ralterel.core.ActivityTracker.
 */
package com.ralterel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ralterel.core.ActivityTracker;

import storage.FileStore;

public class RalterelClient implements Application.ActivityLifecycleCallbacks {

    /** The configuration of the last getInstance(Context, RalterelConfiguration) call. */
    public static RalterelConfiguration configuration;

    private static RalterelClient instance;

    private final ActivityTracker activityTracker = new ActivityTracker();

    public static RalterelClient getInstance(Context context, RalterelConfiguration configuration) {
        RalterelClient.configuration = configuration;
        if (instance == null) {
            instance = new RalterelClient();
        }
        return instance;
    }

    /** Null until getInstance(Context, RalterelConfiguration) has run. */
    public static RalterelClient getInstance() {
        return instance;
    }

    public void onAppTerminated() {
        FileStore.log("RalterelClient", "onAppTerminated", "I");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityTracker.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityTracker.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityTracker.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityTracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityTracker.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activityTracker.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityTracker.onActivityDestroyed(activity);
    }
}
