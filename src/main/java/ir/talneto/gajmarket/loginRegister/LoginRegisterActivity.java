/*
 * A login screen that acts as the LoginView for a LoginPresenter. onCreate styles the toolbar,
 * attaches itself to the presenter and asks it to log in with the cookies stored in shared
 * preferences. The overridden view methods switch between a progress state, the login form, a
 * two-page register and forgot-password pager, the user profile and error toasts. Launching the
 * incomplete-information screen uses request code 291, and cancelling that screen cancels this one
 * too. Almost every step catches exceptions and logs them through CommonUtils.log, so a failure
 * leaves the screen partly set up instead of crashing.
 */
package ir.talneto.gajmarket.loginRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.LoginRegisterViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.login.LoginPresenter;
import app.login.LoginView;
import app.login.LoginViewUtils;
import account.forgetpassword.ForgetPasswordFragment;
import app.account.register.RegisterFragment;
import app.loginregister.CloseOnClickListener;
import app.loginregister.LoginRegisterResultCallback;
import app.loginregister.LoginResultCallback;

public class LoginRegisterActivity extends BaseCompatActivity implements LoginView {

    /**
     * Nothing in this class assigns the presenter, yet onCreate calls it. It must be set before
     * onCreate runs; otherwise the exception is logged and the rest of onCreate is skipped.
     */
    public LoginPresenter presenter;
    public SharedPreferencesHelper preferencesHelper;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Filled in showLoginRegister with RegisterFragment at index 0 and ForgetPasswordFragment at
     * index 1, and the page listener casts by those indexes.
     */
    public List<Fragment> fragments;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginRegisterActivity.class);
    }

    /**
     * Any missing view or failed cast is logged, leaving the toolbar partly styled.
     */
    public final void setupToolbar() {
        try {
            TextView titleView;
            Typeface typeface;
            RelativeLayout.LayoutParams params;
            View rootLayout = findViewById(R.id.login_toolbar);
            ImageView closeLoginRegisterImg = (ImageView) findViewById(R.id.result_list_back_img);

            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.txt_black));

            closeLoginRegisterImg.setOnClickListener(new CloseOnClickListener(this));

            // the title no longer sits beside another view
            titleView = (TextView) findViewById(R.id.result_list_title_tv);
            params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params.removeRule(RelativeLayout.END_OF);
            titleView.setLayoutParams(params);

            // The font is read from the app assets on each call.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf");
            titleView.setTypeface(typeface);
            titleView.setText(getString(R.string.need_to_continue));

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        try {
            setupToolbar();

            // The keyboard starts hidden, and the window resizes instead of being covered when the
            // keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            preferencesHelper = new SharedPreferencesHelper();

            // These are looked up after setContentView and are used later by showLoginRegister.
            viewPager = (ViewPager) findViewById(R.id.login_register_viewpager);
            tabLayout = (TabLayout) findViewById(R.id.login_register_tab_layout);

            // The view is attached before the login request so the presenter has a view to report
            // to.
            presenter.takeView(this);

            // the presenter logs in with the stored cookies
            String cookie = preferencesHelper.getCookies();
            presenter.login(cookie);

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs on every resume, including the first one right after onCreate, so takeView
            // is called twice on first start.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void hideProgress() {
        // Ending progress means showing the login form again.
        LoginViewUtils.showLoginForm(this);
    }

    @Override
    public void showProgress() {
        LoginViewUtils.showProgress(this);
    }

    @Override
    public void showLoginRegister() {
        try {
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }

            tabLayout.setBackgroundColor(getResources().getColor
                    (R.color.txt_black));

            tabLayout.setVisibility(View.VISIBLE);

            // Both adds insert at index 0. The forgot-password fragment goes in first and is then
            // pushed to index 1 when RegisterFragment is inserted ahead of it.
            this.fragments = new ArrayList<>();
            ForgetPasswordFragment.instanceCount = 1;

            fragments.add(0, new ForgetPasswordFragment());
            RegisterFragment.mode = 1;
            fragments.add(0, new RegisterFragment());

            LoginRegisterViewPagerAdapter adapter = new LoginRegisterViewPagerAdapter(getSupportFragmentManager(), fragments, this);

            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            // With two pages, this selects index 1, the forgot-password page. The page listener is
            // added afterwards, so this first selection does not fire it, which is why the
            // forgot-password callback is also assigned right after the listener.
            viewPager.setCurrentItem(adapter.getCount() - 1);

            ChangeFontView.changeFont(LoginRegisterActivity.this, tabLayout, 20,
                    "fonts/IRANYekanMobileMedium.ttf");

            // keeps the tabs and the pages in step
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            // registers the tab listener only once
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

            // Every page change hides the keyboard and gives the newly selected fragment a fresh
            // result callback bound to this activity.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {

                    CommonUtils.hideKeyboard(LoginRegisterActivity.this);
                    // Position 1 is the forgot-password fragment and position 0 is the register
                    // fragment. Any other position only hides the keyboard.
                    if (pos == 1) {
                        ((ForgetPasswordFragment) fragments.get(1)).cookieCallback =
                                new LoginRegisterResultCallback(LoginRegisterActivity.this);

                    } else if (pos == 0) {
                        ((RegisterFragment) fragments.get(0)).resultHandler =
                                new LoginResultCallback(LoginRegisterActivity.this);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
            ((ForgetPasswordFragment) fragments.get(1)).cookieCallback =
                    new LoginRegisterResultCallback(LoginRegisterActivity.this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showIncompleteInformation() {
        try {
            // Code 291 is matched in onActivityResult, where a cancelled result also closes this
            // activity.
            startActivityForResult(IncompleteInformationActivity.newIntent(this, null), 291);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showProfile(User user) {
        LoginViewUtils.showUser(this, user);
    }

    @Override
    public void onUnAuthorized() {
    }

    @Override
    public void onError(String message) {
        try {
            Context context = this;
            // The presenter's message is shown as is, with no fallback for null or empty text.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
    }

    @Override
    public void onBackPressed() {
        try {
            // super is not called, so this always closes with RESULT_CANCELED instead of using the
            // default back handling.
            CommonUtils.hideKeyboard(this);
            setResult(Activity.RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the incomplete information screen was cancelled
        if (requestCode == 291 &&
                resultCode == Activity.RESULT_CANCELED) {
            // Other request codes and results are ignored here.
            try {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }
}
