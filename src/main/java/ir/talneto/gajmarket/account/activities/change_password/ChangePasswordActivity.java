/*
 * Collects the current password, a new one and its repeat, checks them locally, and leaves the
 * request to presenter, whose results come back through the ChangePasswordView methods. onCreate
 * builds the progress dialog, attaches the view, sets up the bar, and wires a PasswordFieldWatcher
 * to each field plus the submit listener. Every result method dismisses the progress dialog first.
 * presenter is attached again in onResume and detached in onDestroy.
 */
package ir.talneto.gajmarket.account.activities.change_password;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import account.password.CancelDialogListener;
import account.password.ChangePasswordContract;
import account.password.ChangePasswordView;
import account.password.CloseClickListener;
import account.password.FinishClickListener;
import account.password.PasswordFieldWatcher;
import account.password.RetryClickListener;
import account.password.SubmitPasswordClickListener;

/**
 * Changes the signed-in user's password: current password, new password and its repeat.
 */
public class ChangePasswordActivity extends BaseCompatActivity implements ChangePasswordView {

    /**
     * Must be non-null before onCreate, because takeView is called on it there. A failure inside
     * that try would skip the rest of the field setup.
     */
    public ChangePasswordContract presenter;
    public SharedPreferencesHelper sessionManager;
    /**
     * Created once in onCreate and not closed by a touch outside it. Every result method and
     * onDestroy dismiss it.
     */
    public ProgressDialog progressDialog;

    public MultiStateEditText currentPasswordInput;
    public MultiStateEditText newPasswordInput;
    public MultiStateEditText confirmPasswordInput;

    /**
     * Each error label pairs with the input of the same role, and showFieldError sets both
     * together.
     */
    public TextView currentPasswordError;
    public TextView newPasswordError;
    public TextView confirmPasswordError;

    public RelativeLayout submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // One try wraps the whole setup, so a failure at any step is logged and leaves the later
        // fields null instead of crashing the activity.
        try {
            sessionManager = new SharedPreferencesHelper();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCanceledOnTouchOutside(false);
            presenter.takeView(this);
            setupActionBar();

            currentPasswordInput = findViewById(R.id.change_password_current_password_edt_txt);
            newPasswordInput = findViewById(R.id.change_password_new_password_edt_txt);
            confirmPasswordInput = findViewById(R.id.change_password_repeat_password_edt_txt);
            currentPasswordError = findViewById(R.id.change_password_invalid_current_password_txt_view);
            newPasswordError = findViewById(R.id.change_password_invalid_new_password_txt_view);
            confirmPasswordError = findViewById(R.id.change_password_invalid_repeat_password_txt_view);

            // The third argument tells PasswordFieldWatcher which field it watches: 1 the current
            // password, 2 the new one, 3 the repeat.
            currentPasswordInput.addTextChangedListener(new PasswordFieldWatcher(this, currentPasswordInput, 1));
            newPasswordInput.addTextChangedListener(new PasswordFieldWatcher(this, newPasswordInput, 2));
            confirmPasswordInput.addTextChangedListener(new PasswordFieldWatcher(this, confirmPasswordInput, 3));

            submitButton = findViewById(R.id.change_password_btn);
            submitButton.setOnClickListener(new SubmitPasswordClickListener(this));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public final void setupActionBar() {
        try {
            // setStatusBarColor exists from API 21 (LOLLIPOP), so older devices keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }
            RelativeLayout parentView = findViewById(R.id.actionbar_container);
            parentView.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));
            findViewById(R.id.result_list_back_img).setOnClickListener(new CloseClickListener(this));
            ((TextView) findViewById(R.id.result_list_title_tv)).setText(getString(R.string.change_password));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Checks all three fields, so every error shows at once: the current password is required, the
     * new one needs at least six characters, and the repeat must equal it.
     */
    public final boolean validateInputs() {
        try {
            boolean valid = true;
            currentPasswordInput.clearFocus();
            newPasswordInput.clearFocus();
            confirmPasswordInput.clearFocus();
            if (currentPasswordInput.getText().toString().isEmpty()) {
                showFieldError(currentPasswordInput, currentPasswordError, getString(R.string.enter_current_password));
                valid = false;
            }
            // Example: a new password of "abc12" has 5 characters, so it fails the minimum of 6.
            // If the repeat is also "abc12", the repeat check passes, and only the new-password
            // error shows.
            String newPassword = newPasswordInput.getText().toString();
            if (newPassword.isEmpty()) {
                showFieldError(newPasswordInput, newPasswordError, getString(R.string.enter_new_password));
                valid = false;
            } else if (newPassword.length() < 6) {
                showFieldError(newPasswordInput, newPasswordError, getString(R.string.password_should_be_more_then_six_char));
                valid = false;
            }
            String repeat = confirmPasswordInput.getText().toString();
            // The repeat is compared only when non-empty. equals is exact and case-sensitive, so a
            // trailing space makes a mismatch.
            if (repeat.isEmpty()) {
                showFieldError(confirmPasswordInput, confirmPasswordError, getString(R.string.enter_again_new_password));
                valid = false;
            } else if (!repeat.equals(newPassword)) {
                showFieldError(confirmPasswordInput, confirmPasswordError, getString(R.string.confirm_password_is_not_match));
                valid = false;
            }
            // A false result means at least one error label is now visible.
            return valid;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        // Reached only when a check throws, for example on a null field after onCreate failed
        // part-way, so the form then counts as invalid.
        return false;
    }

    /**
     * Nothing in this class hides the label or clears the error state again.
     */
    public final void showFieldError(MultiStateEditText input, TextView errorView, String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        input.setHasError(true);
    }

    @Override
    public void showSuccess() {
        try {
            // The success dialog cannot be cancelled, so its positive button, handled by
            // FinishClickListener, is the only way out.
            progressDialog.dismiss();
            Dialog dialog = ViewGenerator.newConfirmDialogInstance(this);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(getString(R.string.password_successfully_changed));
            dialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(new FinishClickListener(this));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showServerError() {
        // Reuses onError with the fixed server-error text.
        onError(getString(R.string.server_error_try_again));
    }

    @Override
    public void onError(String msg) {
        try {
            progressDialog.dismiss();
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // A connection failure shows a dialog with a retry action instead of a toast.
            // Cancelling that dialog goes to CancelDialogListener.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this, new RetryClickListener(this));
            dialog.setOnCancelListener(new CancelDialogListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {
        // Only the progress dialog is dismissed, and no message is shown for a 401.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // takeView runs on every resume, after onCreate already called it, so presenter must
            // accept being given the same view twice.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that follows an onCreate which failed before the dialog
        // was made. dropView pairs with the takeView calls.
        super.onDestroy();
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
