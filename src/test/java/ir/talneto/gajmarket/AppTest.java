package ir.talneto.gajmarket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ShopServer;

/**
 * Runs the app as a device does: the Application from the manifest, then the launcher activity,
 * against the stub server, which the "shop.baseUrl" setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The request lines of the server's log ("[shop] POST /api/v3/account/login -> 200"), for sent(). */
    private static final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    /** One server for the whole run: the app reads the setting once, when it first loads. */
    protected static final ShopServer server = startServer();

    private static ShopServer startServer() {
        try {
            System.setOut(new java.io.PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    if (line != null && line.startsWith("[shop] ")) {
                        requests.add(line);
                    }
                    super.println(line);
                }
            });
            ShopServer s = ShopServer.start(0);
            System.setProperty("shop.baseUrl", s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A port of this machine that nothing listens on, so a request to it fails to connect. */
    protected static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static int users;

    /** Registers a new user (password 123456) through the API, as the register screen does. */
    protected static String newUser() {
        String name = "0935" + String.format(java.util.Locale.ROOT, "%07d", ++users);
        post("api/v3/account/register", "{\"username\":\"" + name + "\",\"password\":\"123456\",\"confirmPassword\":\"123456\"}", null);
        return name;
    }

    /** How many requests the server has answered so far that start with "METHOD /path", e.g. "POST /api/v3/customer". */
    protected static long sent(String request) {
        synchronized (requests) {
            return requests.stream().filter(line -> line.startsWith("[shop] " + request)).count();
        }
    }

    /** Keeps the cookie the app keeps after the user logs in; call it before startApp. */
    protected static void loginAs(String user) {
        new SharedPreferencesHelper().putString("Cookie", server.login(user, "123456"));
    }

    /** Sends a request to the stub server as the given cookie; returns the answer's body. */
    protected static String post(String path, String json, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the manifest declares as the launcher, and follows it to the main screen. */
    protected MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash;
        try {
            splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent next = waitForStarted(splash.get());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        return main.get();
    }

    /**
     * Lets the answers still on their way land while this test's screens exist: posted later, they
     * would run in the next test against screens whose environment is gone.
     */
    @After
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 5000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the activity to start another one, and returns its intent. */
    protected Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Every text the view tree shows, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Lays a recycler view out so that its rows exist. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
