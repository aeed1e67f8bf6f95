/*
 * Drives the login form and its forgot-password flow, and serves as the view that the injected
 * presenter reports results to. onViewCreated binds the widgets, installs the filter, watchers and
 * click listeners, and attaches itself with takeView. onResume attaches again and onDestroy
 * detaches, so presenter results that arrive later are dropped by the presenter's null checks.
 * Each result handler first dismisses the loading dialog, then shows a toast, a retry dialog, an
 * inline error, or after recovery either the SMS verification screen or an email confirmation. The
 * SMS screen reports back through onActivityResult with request code 1.
 */
package account.forgetpassword;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;

import account.forgetpassword.repository.ForgetPasswordRepository;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class ForgetPasswordFragment extends DaggerFragment implements LoginView {

    /**
     * Set by Dagger when the fragment attaches, which happens before onViewCreated calls takeView
     * on it.
     */
    @Inject
    public AuthRemoteDataSource presenter;

    public ForgetPasswordRepository.LoginCallback cookieCallback;

    public ScrollView scrollView;
    public RelativeLayout invalidDataContainer;
    public MultiStateEditText usernameEdit;
    public MultiStateEditText passwordEdit;

    public TextView invalidUsernameText;
    public TextView invalidPasswordText;

    public TextView forgetPasswordText;

    public TextView registerButton;


    public CardView loginButton;

    public CardView loginCard;
    public BottomSheetDialog recoveryDialog;

    public int pendingRequest;

    public RelativeLayout invalidUsernameContainer;
    public LoadingDialog loadingDialog;

    public SharedPreferencesHelper preferences;

    public boolean hasError;

    /**
     * Identifier used for recovery: onPasswordRecovered tests it against an email pattern to
     * choose the confirmation path, and passes it to the SMS screen.
     */
    public String username;

    public static int instanceCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The outer try logs any failure, such as a missing id or a failed cast, so a broken
        // layout leaves the form partly wired instead of crashing.
        try {
            preferences = new SharedPreferencesHelper();

            loadingDialog = new LoadingDialog(getContext());
            scrollView = (ScrollView) view;

            invalidDataContainer = (RelativeLayout) view.findViewById(R.id.account_login_invalid_data_container_rlt);
            usernameEdit = (MultiStateEditText) view.findViewById(R.id.account_login_username_edt_txt);
            passwordEdit = (MultiStateEditText) view.findViewById(R.id.account_login_password_edt_txt);
            forgetPasswordText = (TextView) view.findViewById(R.id.account_login_forget_password);

            registerButton = (TextView) view.findViewById(R.id.account_login_register_btn);
            registerButton.setOnClickListener(new LoginRegisterClickListener(this));

            loginButton = (CardView) view.findViewById(R.id.account_login_btn);
            invalidUsernameText = (TextView) view.findViewById(R.id.account_login_invalid_username_email_txt_view);
            invalidPasswordText = (TextView) view.findViewById(R.id.account_login_invalid_password_txt_view);


            // Separate try so a username failure still lets the password watcher, presenter attach
            // and button listeners below run.
            try {
                // setFilters replaces every filter the field already had, including any set in the
                // layout, with this single one.
                usernameEdit.setFilters(new InputFilter[]{UsernameSpaceFilter.INSTANCE});
                usernameEdit.addTextChangedListener(new UsernameErrorWatcher(this));
            } catch (Exception e) {
                CommonUtils.log(e);
            }

            if (passwordEdit != null)
                passwordEdit.addTextChangedListener(new PasswordErrorWatcher(this));

            // Attaching before the click listeners are set means any request they start has a view
            // to report to.
            presenter.takeView(this);

            loginButton.setOnClickListener(new LoginClickListener(this));

            forgetPasswordText.setOnClickListener(new ShowRecoveryDialogListener(this));

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // takeView only overwrites the presenter's reference, so repeating it after
            // onViewCreated has no further effect.
            presenter.takeView(this);

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the presenter's view makes its null checks discard responses that arrive
            // after destruction.
            presenter.dropView();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onError(String message) {
        try {
            // Dismissing first keeps the spinner for the request from staying over the toast.
            loadingDialog.dismiss();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();

            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryClickListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }


    @Override
    public void onUsernameNotFound() {
        try {
            loadingDialog.dismiss();

            // Shows the invalid-data block and empties the password so the user has to retype it.
            invalidDataContainer.setVisibility(View.VISIBLE);
            passwordEdit.setText("");
            passwordEdit.requestFocus();
            passwordEdit.clearFocus();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onPasswordRecovered(ForgetPassword forgetPassword) {
        try {
            loadingDialog.dismiss();
            recoveryDialog.dismiss();

            if (!username.trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {//Verify by Code

                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(SmsVerifyActivity.newInstance(getContext(), forgetPassword.getCustomerId(), username), 1);

            } else {

                Dialog dialog = ViewGenerator.newConfirmDialogInstance(getContext());
                ((TextView) dialog.findViewById(R.id.dialog_title)).setText(getString(R.string.a_email_has_a_sent_for_recovery_password));
                ((TextView) dialog.findViewById(R.id.dialog_negative_text)).setText(getString(R.string.confirm));

                // INVISIBLE rather than GONE hides the positive button but keeps its space,
                // leaving only the button labelled with the confirm text.
                dialog.findViewById(R.id.dialog_positive_cv).setVisibility(View.INVISIBLE);

                dialog.show();
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the SMS screen launched above shows the password-changed dialog;
        // other codes and cancellations are ignored.
        if (requestCode == 1 && resultCode == AppCompatActivity.RESULT_OK) {
            try {
                Dialog dialog = ViewGenerator.newConfirmDialogInstance(getContext());
                ((TextView) dialog.findViewById(R.id.dialog_title)).setText(getString(R.string.password_successfully_changed));
                ((TextView) dialog.findViewById(R.id.dialog_negative_text)).setText(getString(R.string.confirm));

                dialog.findViewById(R.id.dialog_positive_cv).setVisibility(View.INVISIBLE);

                dialog.show();
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    @Override
    public void onRecoveryFailed() {
        try {

            loadingDialog.dismiss();
            invalidUsernameContainer.setVisibility(View.VISIBLE);
            usernameEdit.setHasError(true);
            invalidUsernameContainer.requestFocus();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }



}
