/*
 * Stand-in for dagger-android-support's DaggerAppCompatActivity. The served
 * dagger-android-support AAR is built on the old android.support library and this Maven build has
 * no Jetifier, so this androidx version holds just what the app uses.
 */
package dagger.android.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public abstract class DaggerAppCompatActivity extends AppCompatActivity implements HasAndroidInjector {

    /** Set by the app's component, which lives in another package. */
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
