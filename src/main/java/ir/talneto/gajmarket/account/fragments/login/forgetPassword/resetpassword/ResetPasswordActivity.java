/*
 * Collects a new password twice, checks both entries locally, and lets a presenter report the
 * outcome through the ResetPasswordView callbacks. onCreate attaches the screen to the presenter
 * with takeView, builds the action bar, and wires the two fields to text watchers and the submit
 * card to a click listener. onResume attaches the screen again, and onDestroy detaches it with
 * dropView. The loading dialog is the state every outcome callback shares, and each one dismisses
 * it first. presenter is read but never assigned in this class, so it has to be set before
 * onCreate runs.
 */
package ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import app.forgetpassword.resetpassword.ResetPasswordCancelListener;
import app.forgetpassword.resetpassword.ResetPasswordCloseClickListener;
import app.forgetpassword.resetpassword.ResetPasswordPresenter;
import app.forgetpassword.resetpassword.ResetPasswordRetryListener;
import app.forgetpassword.resetpassword.ResetPasswordSubmitClickListener;
import app.forgetpassword.resetpassword.ResetPasswordTextWatcher;
import app.forgetpassword.resetpassword.ResetPasswordView;

/**
 * method@{
 * <ul>
 * <li>initialize views</li>
 * <li>process reset password</li>
 * <li>set next output</li>
 * </ul>
 *
 * @}
 */
public class ResetPasswordActivity extends BaseCompatActivity implements ResetPasswordView {

    public TextView newPasswordErrorText;
    public TextView repeatPasswordErrorText;
    public MultiStateEditText newPasswordEditText;
    public MultiStateEditText repeatPasswordEditText;
    public CardView resetButton;
    public ResetPasswordPresenter presenter;
    /**
     * Created first in onCreate and dismissed by each callback that ends a request (success,
     * connection error, error message) and in onDestroy.
     */
    public LoadingDialog progressDialog;
    public String resetCode;
    public String resetMessage;

    /**
     * setResult comes before finish so that the starting screen receives RESULT_OK.
     */
    @Override
    public void onPasswordReset() {
        try {
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * method@{
     * <ul>
     * <li>set status bar and action bar colors, back button and title</li>
     * </ul>
     *
     * @}
     */
    public final void setupActionBar() {
        try {
            // setStatusBarColor exists only from Lollipop (API 21) on, so older devices keep their
            // default status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }
            RelativeLayout parentView = findViewById(R.id.actionbar_container);
            parentView.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));
            findViewById(R.id.result_list_back_img).setOnClickListener(new ResetPasswordCloseClickListener(this));
            ((TextView) findViewById(R.id.result_list_title_tv)).setText(getString(R.string.reset_password));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * method@{
     * <ul>
     * <li>validate new password and repeat password</li>
     * </ul>
     *
     * @}
     */
    public final boolean validateInputs() {
        // The two fields are checked independently, so when both are wrong both error labels show
        // in one pass. The method returns true only when each check passed, and any exception is
        // logged and counts as invalid.
        try {
            boolean isPasswordValid = false;
            boolean isRepeatPasswordValid = false;
            newPasswordEditText.clearFocus();
            repeatPasswordEditText.clearFocus();
            if (newPasswordEditText.getText().toString().isEmpty()) {
                newPasswordErrorText.setText(getString(R.string.enter_new_password));
                newPasswordErrorText.setVisibility(View.VISIBLE);
                newPasswordEditText.setHasError(true);
            } else {
                // The minimum is six characters: "abc12" (5) gets the length error, while "abc123"
                // (6) passes.
                if (newPasswordEditText.getText().toString().length() < 6) {
                    newPasswordErrorText.setText(getString(R.string.password_should_be_more_then_six_char));
                    newPasswordErrorText.setVisibility(View.VISIBLE);
                    newPasswordEditText.setHasError(true);
                } else {
                    isPasswordValid = true;
                }
            }
            if (repeatPasswordEditText.getText().toString().isEmpty()) {
                repeatPasswordErrorText.setText(getString(R.string.enter_again_new_password));
                repeatPasswordErrorText.setVisibility(View.VISIBLE);
                repeatPasswordEditText.setHasError(true);
            } else {
                // This is an exact, case-sensitive comparison, so "Abc123" repeated as "abc123" is
                // rejected. It runs even when the new password failed, so a matching pair that is
                // too short flags only the first field.
                if (!repeatPasswordEditText.getText().toString().equals(newPasswordEditText.getText().toString())) {
                    repeatPasswordErrorText.setText(getString(R.string.confirm_password_is_not_match));
                    repeatPasswordErrorText.setVisibility(View.VISIBLE);
                    repeatPasswordEditText.setHasError(true);
                } else {
                    isRepeatPasswordValid = true;
                }
            }
            return isPasswordValid && isRepeatPasswordValid;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return false;
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // The retry button goes to ResetPasswordRetryListener and cancelling goes to
            // ResetPasswordCancelListener, both holding this activity.
            Dialog connectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(this, new ResetPasswordRetryListener(this));
            connectionErrorDialog.setOnCancelListener(new ResetPasswordCancelListener(this));
            connectionErrorDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView sits outside the try, so a layout failure is not caught here, and every
        // lookup below depends on the inflated views.
        setContentView(R.layout.activity_reset_password);
        try {
            progressDialog = new LoadingDialog(this);
            presenter.takeView(this);
            setupActionBar();
            newPasswordErrorText = findViewById(R.id.reset_password_invalid_new_password_txt_view);
            repeatPasswordErrorText = findViewById(R.id.reset_password_invalid_repeat_new_password_txt_view);
            newPasswordEditText = findViewById(R.id.reset_password_new_password_edt_txt);
            // The watchers get 1 for the new-password field and 2 for the repeat field, so one
            // watcher class can tell the two inputs apart.
            newPasswordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, 1));
            repeatPasswordEditText = findViewById(R.id.reset_password_repeat_password_edt_txt);
            repeatPasswordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, 2));
            resetButton = findViewById(R.id.reset_password_btn);
            resetButton.setOnClickListener(new ResetPasswordSubmitClickListener(this));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // progressDialog stays null if onCreate threw before creating it. dropView undoes
            // takeView.
            if (progressDialog != null)
                progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String errorMsg) {
        try {
            progressDialog.dismiss();
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This also runs right after onCreate, so on first start takeView is called twice with
            // the same view.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
