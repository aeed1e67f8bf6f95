package ir.talneto.gajmarket.views.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ralterel.sdk.RalterelClient;
import com.ralterel.sdk.RalterelConfiguration;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.db.GajMarketDB;

import j.r.e;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import m.b.a;
import m.b.b;

import app.di.DaggerAppComponent;

/**
 * Application entry point; sets up multidex, locale, database, push client and fonts before any
 * activity starts.
 */
public class GajMarketApplication extends b
{
    public static Context appContext;

    /**
     * Builds the Dagger component bound to this application instance.
     */
    @Override
    public a<? extends b> a() {
        DaggerAppComponent.Builder builder = (DaggerAppComponent.Builder) DaggerAppComponent.builder();
        builder.application(this);
        return builder.build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // multidex install, skipped when the VM already supports it
        Set<File> installedApks = e.a_4;
        Log.i("MultiDex", "Installing application");
        if (e.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e1) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e1);
                    applicationInfo = null;
                }
                // Without ApplicationInfo the source and data directories are unknown, so setup
                // stops here and the app keeps running.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                e.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "",
                        true);
            } catch (Exception e1) {
                Log.e("MultiDex", "MultiDex installation failure", e1);
                throw new RuntimeException("MultiDex installation failed (" + e1.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    /**
     * Text views without a fontPath attribute fall back to this default font, which must exist
     * under assets/fonts.
     */
    public final void initCalligraphy() {
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/IRANYekanMobileRegular.ttf").setFontAttrId(R.attr.fontPath);
        CalligraphyConfig config = builder.build();
        n.a.a.a.e.a pumpBuilder = n.a.a.a.e.a();
        pumpBuilder.a(new CalligraphyInterceptor(config));
        n.a.a.a.e.c(pumpBuilder.b());
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned first so the static context is ready for everything initialised below.
        appContext = this.getApplicationContext();

        // set persian as default language
        Locale locale = new Locale("fa");
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // The locale is forced regardless of the device setting; layout direction follows it, so
        // screens lay out right to left.
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        // Also changes the JVM default, so String.format and similar calls use this locale.
        Locale.setDefault(locale);
        resources.updateConfiguration(conf, dm);

        GajMarketDB.initDatabase(appContext);

        // ralterel client initialize
        RalterelConfiguration configuration = new RalterelConfiguration();
        configuration.setFirebaseEnabled(true);
        configuration.setNotificationSmallIcon(R.drawable.ic_notification_con);
        RalterelClient ralterelClient = RalterelClient.getInstance(this, configuration);
        // Registered so the client receives activity lifecycle events.
        registerActivityLifecycleCallbacks(ralterelClient);
        initCalligraphy();
    }

    @Override
    public void onTerminate()
    {
        // Android calls onTerminate only in emulated processes, never on production devices.
        super.onTerminate();
        RalterelClient.getInstance().onAppTerminated();
    }
}
