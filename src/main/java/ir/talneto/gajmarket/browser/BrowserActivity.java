/*
 * Shows a single web page in a WebView inside an activity, taking the address from the "url"
 * intent extra and optionally sliding in and out when "isWithAnimation" is set. onCreate either
 * goes straight to setupWebView, which configures the view and loads the page, or, when
 * "LoadWithCookie" is set, first hands stored cookies to CookieManager through syncCookies. The
 * WebView client lets the first navigation through and blocks later ones, so the activity stays on
 * the page it was opened with.
 */
package ir.talneto.gajmarket.browser;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.listeners.ActivityReloadRunnable;
import app.browser.listeners.CloseClickListener;
import app.browser.listeners.CookieFlushCallback;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import androidx.appcompat.app.AppCompatActivity;

public class BrowserActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;
    public WebView webView;
    public String url;
    /**
     * Stays empty until the first page starts or the first navigation is checked, and the client
     * callbacks read empty as "nothing loaded yet". It must start as an empty string, not null,
     * because isEmpty is called on it.
     */
    public String initialUrl = "";
    public SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void finish() {
        // Stops any load in progress before the activity closes. The exit animation is set after
        // super.finish so that it applies to this closing transition.
        webView.stopLoading();
        super.finish();
        if (getIntent().getBooleanExtra("isWithAnimation", false)) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Sets the cookies stored in SharedPreferencesHelper for the current url before anything
     * loads. Neither branch calls setupWebView itself: what happens next is left to
     * CookieFlushCallback on API 21 and later, or to ActivityReloadRunnable on older versions. Any
     * exception is only logged.
     */
    public final void syncCookies() {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (android.os.Build.VERSION.SDK_INT >= 21)
                cookieManager.setCookie(url, sharedPreferencesHelper.getCookies(),
                    new CookieFlushCallback(this));

            else {
                cookieManager.setCookie(url, sharedPreferencesHelper.getCookies());
                // Posted to this thread's looper, so it runs no sooner than 700 ms later, after
                // the sync request below has been made.
                new Handler().postDelayed(new ActivityReloadRunnable(this), 700);
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }

    }

    public final void setupWebView() {
        // This plain client is replaced a few lines down by the custom one, and only the custom
        // one takes effect.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the address of the first page that starts loading; later pages leave
                // initialUrl unchanged.
                if (initialUrl.isEmpty()) {
                    initialUrl = url;
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
                // Returning false lets the WebView load the request itself. Once initialUrl is
                // set, true is returned and the WebView does not follow the link, so only the
                // first navigation goes through.
                if (initialUrl.isEmpty()) {
                    initialUrl = url;
                    return false;
                }
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Same rule for older API levels that call the String form: the first URL is
                // stored and allowed, and every later one is blocked.
                if (initialUrl.isEmpty()) {
                    initialUrl = url;
                    return false;
                }
                return true;
            }
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Returning false lets the WebView handle every key event itself.
                return false;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        try {
            // Walks back through the WebView's history first and only leaves the activity when
            // there is none. The exit animation matches the one in finish.
            if (this.webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
                if (getIntent().getBooleanExtra("isWithAnimation", false)) {
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        try {
            // Uses the reverse animation pair to the one in finish and onBackPressed.
            if (getIntent().getBooleanExtra("isWithAnimation", false)) {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            url = getIntent().getStringExtra("url");
            sharedPreferencesHelper = new SharedPreferencesHelper();
            webView = (WebView) findViewById(R.id.activity_browser_webview);
            findViewById(R.id.browser_back_img).setOnClickListener(new CloseClickListener(this));
            // A missing "url" extra shows an error toast and closes the screen. Otherwise the
            // address becomes the title and the page is loaded with or without stored cookies.
            if (this.url != null) {

                ((TextView)findViewById(R.id.browser_title_tv)).setText(url);
                if (getIntent().getBooleanExtra("LoadWithCookie", false)) {
                    syncCookies();

                } else {
                    setupWebView();
                }
            } else {
                Toast.makeText(this, getString(R.string.invalid_url_address), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        } catch (Exception ex) {
            // Any failure during setup is only logged, which leaves the activity open in whatever
            // state it had reached.
            CommonUtils.log(ex);
        }
    }
}
