/*
 * Shows the signed-in user's details and wires each profile card to its action. It also carries
 * out the visible side of logout. onViewCreated creates the preferences helper and the loading
 * dialog and renders the user passed in the arguments. onResume attaches this fragment to the
 * presenter and onDestroy detaches it. Logout failures arrive through the ProfileView callbacks,
 * which dismiss the loading dialog and then either show a toast or offer a retry dialog.
 * logoutAndNavigateToMain clears the cookie and restarts MainActivity. presenter is not assigned
 * in this class and must be in place before onResume.
 */
package app.profile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;

public class ProfileFragment extends BaseFragment implements ProfileView {

    /**
     * Read by onResume, onDestroy and the logout and retry listeners, so it must be non-null
     * before any of them run.
     */
    public ProfilePresenter presenter;

    /**
     * preferences and loadingDialog are created in onViewCreated; the listeners read both fields
     * directly, so they depend on that having run.
     */
    public SharedPreferencesHelper preferences;

    public LoadingDialog loadingDialog;

    /**
     * Each text field falls back to a prompt string when its value is null or empty. A null user
     * leaves all three fields untouched but still binds every card listener.
     */
    public final void showUserInfo(User userInformation) {

        try {
            TextView userName = (TextView) getView().findViewById(R.id.account_user_name);
            TextView userMobile = (TextView) getView().findViewById(R.id.account_user_mobile);
            TextView userEmail = (TextView) getView().findViewById(R.id.account_user_email);


            if (userInformation != null) {

                // Only the first name decides the case. When it is present, the last name is
                // joined after a space, e.g. first "A" and last "B" give "A B". When it is absent,
                // the prompt replaces the whole name.
                if (userInformation.getFirstName() != null && !userInformation.getFirstName().isEmpty()) {
                    userName.setText(String.format("%s %s", userInformation.getFirstName(), userInformation.getLastName()));
                } else {
                    userName.setText(getString(R.string.complete_your_user_information));
                }

                if (userInformation.getMobile() != null && !userInformation.getMobile().isEmpty()) {
                    userMobile.setText(userInformation.getMobile());
                } else {
                    userMobile.setText(getString(R.string.cell_phone_not_registerd));
                }

                if (userInformation.getEmail() != null && !userInformation.getEmail().isEmpty()) {
                    userEmail.setText(userInformation.getEmail());
                } else {
                    userEmail.setText(getString(R.string.email_not_registerd));
                }
            }

            // Listeners are rebound on every call, including the one from onActivityResult, and
            // replace the earlier instances.
            getView().findViewById(R.id.account_user_info_card_container).setOnClickListener(new OpenUserInfoListener(this));

            getView().findViewById(R.id.account_my_order_card_container).setOnClickListener(new OpenOrdersListener(this));

            getView().findViewById(R.id.account_my_address_card_container).setOnClickListener(new OpenAddressesListener(this));

            getView().findViewById(R.id.account_my_favorite_card_container).setOnClickListener(new OpenFavoritesListener(this));

            getView().findViewById(R.id.account_logout_card_container).setOnClickListener(new LogoutConfirmListener(this));

            //add faq
            getView().findViewById(R.id.account_questions_card_container).setOnClickListener(new OpenFaqListener(this));

            //add about us
            getView().findViewById(R.id.account_about_card_container).setOnClickListener(new OpenAboutListener(this));

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void logoutAndNavigateToMain() {

        try {
            if (loadingDialog != null) loadingDialog.dismiss();
            //removeCookie
            preferences.removeCookie();

            Intent rootIntent = new Intent(getContext(), MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK discards the existing back stack, so MainActivity
            // becomes the only activity and Back cannot return to the logged-in profile.
            rootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            rootIntent.putExtra("navigatedFrom", 4);
            startActivity(rootIntent);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Code 4 pairs with OpenUserInfoListener's request. Any result other than RESULT_OK, such
        // as a cancelled edit, leaves the shown info unchanged.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            try {
                // A missing extra yields null, which showUserInfo treats as no data while still
                // rebinding the cards.
                User userInfo = intent.getParcelableExtra("user_information_key");
                showUserInfo(userInfo);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }
    }

    @Override
    public void onConnectionError() {
        try {
            //Dismiss old progress bar
            if (loadingDialog != null) loadingDialog.dismiss();
            // Retry reissues the logout through RetryListener; cancelling instead closes the
            // loading dialog and asks the host to exit through DialogCancelListener.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryListener(this));
            dialog.setOnCancelListener(new DialogCancelListener(this));
            dialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view means logout replies arriving after destruction are
        // dropped by ProfileCallbackRelay instead of touching this fragment.
        presenter.dropView();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        try {
            loadingDialog.dismiss();
            // The message from the failure callback is shown unchanged in a long toast.
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ProfilePresenter.takeView overwrites any attached view, so re-attaching on every resume
        // is harmless.
        presenter.takeView(this);
    }

    @Override
    public void onUnAuthorized() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            preferences = new SharedPreferencesHelper();
            loadingDialog = new LoadingDialog(getContext());
            //Get user Information and show it
            if (getArguments() != null) {
                // The user comes from the arguments under the same key onActivityResult uses.
                // Without arguments, showUserInfo is not called here, so the cards stay unwired
                // until a user-info result arrives.
                showUserInfo(getArguments().getParcelable("user_information_key"));
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
