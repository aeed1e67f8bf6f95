/*
 * Sets up process-wide state when the app starts: Dagger's application component, multidex, a
 * Persian locale with matching layout direction, the local database, a notification client with
 * Firebase enabled, and a default font applied through ViewPump. onCreate runs these steps in
 * order. It also stores the application context in a static field for code that has no Context of
 * its own.
 */
package ir.talneto.gajmarket.views.application;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ralterel.sdk.RalterelClient;
import com.ralterel.sdk.RalterelConfiguration;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.db.GajMarketDB;

import androidx.multidex.MultiDex;

import java.util.Locale;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import io.github.inflationx.viewpump.ViewPump;

import app.di.AppComponent;
import app.di.ApplicationComponent;

public class GajMarketApplication extends DaggerApplication
{
    public static Context appContext;

    /**
     * DaggerApplication calls this to get its injector. The builder receives this application
     * instance before build so the component can provide it to injected classes.
     */
    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        ApplicationComponent.Holder builder = AppComponent.builder();
        builder.application(this);
        return builder.build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // multidex install, skipped when the VM already supports it
        MultiDex.install(this);
    }

    /**
     * ViewPump must be initialized before any view is inflated, or the interceptor cannot apply
     * the default font and the fontPath attribute. onCreate calls this before any activity starts.
     */
    public final void initCalligraphy() {
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/IRANYekanMobileRegular.ttf").setFontAttrId(R.attr.fontPath);
        CalligraphyConfig config = builder.build();
        ViewPump.Builder pumpBuilder = ViewPump.builder();
        pumpBuilder.addInterceptor(new CalligraphyInterceptor(config));
        ViewPump.init(pumpBuilder.build());
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned first so the static field is already set when initDatabase receives it and when
        // later code reads it.
        appContext = this.getApplicationContext();

        // set persian as default language
        Locale locale = new Locale("fa");
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Setting both the locale and the layout direction makes views lay out right to left.
        // Locale.setDefault also changes formatting for any code that relies on the JVM default
        // locale.
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        Locale.setDefault(locale);
        resources.updateConfiguration(conf, dm);

        GajMarketDB.initDatabase(appContext);

        // ralterel client initialize
        RalterelConfiguration configuration = new RalterelConfiguration();
        configuration.setFirebaseEnabled(true);
        configuration.setNotificationSmallIcon(R.drawable.ic_notification_con);
        RalterelClient ralterelClient = RalterelClient.getInstance(this, configuration);
        // Registering the client as activity lifecycle callbacks lets it observe the start and
        // stop of every activity from here on.
        registerActivityLifecycleCallbacks(ralterelClient);
        initCalligraphy();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        RalterelClient.getInstance().onAppTerminated();
    }
}
