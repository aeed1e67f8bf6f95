/*
 * Startup screen that acts as the view for a splash presenter. It attaches itself to the
 * presenter, then either shows a server-choice dialog when more than one fallback URL is
 * configured or asks the presenter to check the session at once. The presenter calls back into it
 * to store a token, report errors, show a retry dialog, or leave for the home or user-info screen.
 * The presenter is attached in onCreate and onResume and detached in onDestroy.
 */
package ir.talneto.gajmarket.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.UserInfoModel;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.activities.UserInfoActivity;

import java.util.ArrayList;

import app.config.ServerUrls;
import app.splash.view.SplashCancelListener;
import app.splash.view.SplashDialogShowListener;
import app.splash.view.SplashPresenterContract;
import app.splash.view.SplashTryAgainListener;
import app.splash.view.SplashView;

public class SplashActivity extends BaseCompatActivity implements SplashView {

    /**
     * Not assigned in this class. It must be set before onCreate, which calls it without a null
     * check.
     */
    public SplashPresenterContract presenter;
    public SharedPreferencesHelper preferencesHelper;

    @Override
    public void navigateToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // Copies the splash intent's extras so that whatever launched the app also reaches
        // MainActivity.
        intent.putExtras(getIntent());
        startActivity(intent);
        // Finishing keeps the splash screen off the back stack, so pressing Back from home does
        // not return here.
        finish();
    }

    @Override
    public void showUserInfo(UserInfoModel data) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("user_info", data);
        startActivity(intent);
        finish();
    }

    @Override
    public void setToken(final String token) {
        try {
            // Stores the token as the only cookie when no cookies exist or none of them equals the
            // auth marker; otherwise the stored cookies are left unchanged. Any failure is logged,
            // not thrown.
            if (preferencesHelper.getCookies() == null || !preferencesHelper.getCookies().contains("GAJMARKET.AUTH=")) {
                preferencesHelper.setCookies(new ArrayList<String>() {
                    {
                        add(token);
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {
    }

    @Override
    public void onConnectionError() {
        // Retry and cancel are handled by separate listener objects that each receive this
        // activity.
        Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this, new SplashTryAgainListener(SplashActivity.this));
        dialog.setOnCancelListener(new SplashCancelListener(SplashActivity.this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        try {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.SplashTheme);
        setContentView(R.layout.activity_splash);
        preferencesHelper = new SharedPreferencesHelper();

        presenter.takeView(this);

        final String[] availableServers = ServerUrls.fallbackUrls;

        // With more than one server configured, let the user pick one first
        if (availableServers.length > 1) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_server,
                    null);
            alertDialog.setView(view);
            // Not cancelable, so the user must pick a server in the dialog. In this branch the
            // session check is not started from onCreate.
            alertDialog.setCancelable(false);

            alertDialog.setOnShowListener(new SplashDialogShowListener(SplashActivity.this,
                    alertDialog, availableServers));

            alertDialog.show();
        } else {
            presenter.checkSession();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the view, so the presenter has it again after the activity returns to the
        // foreground.
        presenter.takeView(this);
    }

}
