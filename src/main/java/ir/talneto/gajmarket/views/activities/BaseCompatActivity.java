package ir.talneto.gajmarket.views.activities;

import android.content.Context;
import android.os.Bundle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseCompatActivity extends dagger.android.support.DaggerAppCompatActivity {

    /**
     * Gives the superclass newBase wrapped by ViewPump, so the app's fonts are applied.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
