package ir.talneto.gajmarket.views.activities;

import android.content.Context;
import android.os.Bundle;

import n.a.a.a.f;

public class BaseCompatActivity extends dagger.android.support.DaggerAppCompatActivity {

    /**
     * Gives the superclass the context returned by f.a rather than newBase itself.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(f.a(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
