/*
 * Runs the account screen: once the view exists it shows a LoadingDialog and asks the presenter to
 * log in with the cookies from SharedPreferencesHelper, then answers the presenter's LoginView
 * calls by swapping a ProfileFragment or a LoginRegisterFragment into account_frame_container. The
 * login and register callbacks handed to LoginRegisterFragment save new cookies, log in again and
 * restart MainActivity. A not-registered result opens IncompleteInformationActivity under request
 * code 3, whose result either cancels through the host's LoginFragmentCallback or retries login.
 * currentTag remembers the screen last committed and picks the status bar color whenever the
 * fragment is shown again.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import app.base.BaseFragment;
import app.account.profile.contract.ProfileContract.RegisterCallback;
import app.profile.view.ProfileFragment;
import account.forgetpassword.repository.ForgetPasswordRepository.LoginCallback;
import app.loginregister.LoginRegisterFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * Never assigned in this class, so it must be set before onViewCreated and onResume, which
     * both call takeView on it.
     */
    public LoginPresenter presenter;
    public SharedPreferencesHelper preferences;
    /**
     * Host activity cast in onAttach; stays null when the host does not implement
     * LoginFragmentCallback, because the failed cast is only logged.
     */
    public LoginFragmentCallback callback;
    public LoadingDialog progressDialog;
    /**
     * Tag last committed by replaceFragment, null until a screen is shown; onHiddenChanged and
     * replaceFragment compare it to choose the status bar color.
     */
    public String currentTag;

    public interface LoginFragmentCallback {
        void onLoginCancelled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.setAdjustResizeInputMethod((BaseCompatActivity) getActivity());
                }
            }, 1000l);

            // The dialog and preferences are built here, before login starts, because the
            // presenter's callbacks and both dialog listeners dismiss or reuse them.
            progressDialog = new LoadingDialog(getContext());
            preferences = new SharedPreferencesHelper();
            // The view must be attached before login, since every presenter callback is skipped
            // while no view is set.
            presenter.takeView(this);
            // A null cookie string makes the presenter skip loading and go straight to
            // showLoginRegister.
            final String cookies = preferences.getCookies();
            // Each later outcome dismisses this dialog: showProfile, showLoginRegister and
            // onConnectionError do it directly, the others through hideProgress.
            progressDialog.show();
            presenter.login(cookies);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (LoginFragmentCallback) context;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // After this the presenter's pending callbacks find no view and do nothing to the
            // destroyed fragment.
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code passed by showIncompleteInformation.
        if (requestCode == 3) {
            try {
                if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel the host is told first, then the screen under currentTag is
                    // removed from the child fragment manager if present; other results besides OK
                    // are ignored.
                    callback.onLoginCancelled();
                    final FragmentManager fragmentManager = getChildFragmentManager();
                    if (fragmentManager.findFragmentByTag(currentTag) != null) {
                        final FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragmentManager.findFragmentByTag(currentTag));
                        transaction.commit();
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    // On success login is retried with the cookies currently stored.
                    presenter.login(preferences.getCookies());
                }
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * Shows a connection error dialog whose retry repeats the login.
     */

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // Retry goes to LoginTryAgainListener, which shows progress and logs in again;
            // cancelling runs LoginCancelListener, which asks the base fragment's callback to
            // exit.
            final Dialog alertDialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new LoginTryAgainListener(this));
            alertDialog.setOnCancelListener(new LoginCancelListener(this));
            alertDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }


    @Override
    public void hideProgress() {

        progressDialog.dismiss();

    }

    @Override
    public void showProgress() {

        progressDialog.show();

    }

    @Override
    public void showProfile(User user) {
        try {
            progressDialog.dismiss();
            Fragment newFragment;
            // If building the arguments or fragment throws, newFragment is set to null and that
            // null is still handed to replaceFragment.
            try {
                //Send the user information to the profile fragment in a Bundle
                final Bundle bundle = new Bundle();
                bundle.putParcelable("user_information_key", user);
                newFragment = new ProfileFragment();
                newFragment.setArguments(bundle);
            } catch (Exception e) {
                CommonUtils.log(e);
                newFragment = null;
            }
            replaceFragment(newFragment, "ProfileFragment");
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void showIncompleteInformation() {
        try {
            // The loading dialog is closed by the presenter's hideProgress call that follows this
            // one; the result arrives in onActivityResult.
            startActivityForResult(IncompleteInformationActivity.newIntent(getContext(), null), 3);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showLoginRegister() {
        try {
            progressDialog.dismiss();

            /*Define login callbacks*/
            final LoginCallback loginCallback = new LoginCallback() {
                @Override
                public void onCookiesReceived(List<String> cookieList) {
                    try {
                        // Storing first matters: login reads the cookies back from preferences, so
                        // it sees the list just received.
                        preferences.setCookies(cookieList);
                        presenter.login(preferences.getCookies());
                        final Intent intent = new Intent(getActivity(), MainActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has
                        // the activities above it finished instead of gaining a new copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                }

                @Override
                public void onConnectionError() {
                }

                @Override
                public void onHttpError(int errorCode) {
                }

                @Override
                public void onUnAuthorized() {
                }
            };

            /*Define Register Callbacks*/
            final RegisterCallback registerCallback = new RegisterCallback() {
                @Override
                public void onCookiesReceived(List<String> cookieList) {
                    try {
                        preferences.setCookies(cookieList);
                        presenter.login(preferences.getCookies());
                        final Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onConnectionError() {

                }

                @Override
                public void onHttpError(int errorCode) {

                }

                @Override
                public void onUnAuthorized() {

                }
            };
            final LoginRegisterFragment loginRegisterFragment = new LoginRegisterFragment();
            loginRegisterFragment.loginCallback = loginCallback;
            loginRegisterFragment.registerCallback = registerCallback;
            replaceFragment(loginRegisterFragment, "loginRegisterFragment");
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Uses the activity's fragment manager and does nothing when the tag is already present there,
     * so currentTag and the status bar change only when a new screen is committed.
     */
    public void replaceFragment(Fragment newFragment, String tag) {
        try {
            final FragmentTransaction transaction;
            FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
            Fragment curFragment = mFragmentManager.findFragmentByTag(tag);
            if (curFragment == null) {
                transaction = mFragmentManager.beginTransaction();
                transaction.replace(R.id.account_frame_container, newFragment, tag);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
                currentTag = tag;
                // loginRegisterFragment gets black_color, ProfileFragment gets colorPrimaryDark;
                // any other tag leaves the status bar as it was.
                if (currentTag.equals("loginRegisterFragment")) {
                    applyLoginStatusBar();
                } else if (currentTag.equals("ProfileFragment")) {
                    applyProfileStatusBar();
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Hidden switches the host to CommonUtils.setAdjustPanInputMethod; shown restores the
            // resize mode and the status bar color for currentTag, which throws into the catch if
            // no screen has been committed yet.
            if (hidden) {
                CommonUtils.setAdjustPanInputMethod((BaseCompatActivity) getActivity());
            } else {
                CommonUtils.setAdjustResizeInputMethod((BaseCompatActivity) getActivity());
                if (currentTag.equals("loginRegisterFragment")) {
                    applyLoginStatusBar();
                } else if (currentTag.equals("ProfileFragment")) {
                    applyProfileStatusBar();
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void applyLoginStatusBar() {
        try {
            // Window.setStatusBarColor exists from API 21 (LOLLIPOP), so older devices keep their
            // current color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getActivity().getWindow();
                window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.black_color));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void applyProfileStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Window window = getActivity().getWindow();
                window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {

    }

    /**
     * The presenter calls this after it has already requested showLoginRegister and hidden
     * progress.
     */
    @Override
    public void onUnAuthorized() {

    }
}
