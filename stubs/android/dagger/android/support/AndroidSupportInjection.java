/*
 * Stand-in for dagger-android-support's AndroidSupportInjection. The served
 * dagger-android-support AAR is built on the old android.support library and this Maven build has
 * no Jetifier, so this androidx version holds just what the app uses.
 */
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    /**
     * Injects the fragment with the injector of the nearest parent fragment, else its activity,
     * else the application, that is a HasAndroidInjector.
     */
    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        HasAndroidInjector hasInjector = findHasAndroidInjector(fragment);
        AndroidInjector<Object> injector = hasInjector.androidInjector();
        if (injector == null) {
            throw new NullPointerException(hasInjector.getClass() + ".androidInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasAndroidInjector findHasAndroidInjector(Fragment fragment) {
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
