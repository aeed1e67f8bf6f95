/*
 * Stand-in for dagger-android-support's DaggerFragment. The served dagger-android-support AAR is
 * built on the old android.support library and this Maven build has no Jetifier, so this androidx
 * version holds just what the app uses.
 */
package dagger.android.support;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public abstract class DaggerFragment extends Fragment implements HasAndroidInjector {

    /** Set by the app's component, which lives in another package. */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
