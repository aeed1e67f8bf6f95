/*
 * Screen where the user types a six-digit verification code before moving on to a password reset
 * screen. The launching intent supplies the customer id and username. onCreate starts a one-minute
 * resend countdown and wires the digit fields so focus moves forward on typing and back on delete.
 * The confirm, resend, close, retry and cancel actions go through listener objects built around
 * this activity, and the presenter reports back through the SmsVerifyView callbacks; every
 * callback with a body first dismisses the loading dialog. After a successful verification the
 * reset screen opens with request code 1, and its outcome is passed on to this screen's caller
 * before this screen finishes.
 */
package ir.talneto.gajmarket.account.fragments.login.forgetPassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import app.forgetpassword.smsverify.SmsVerifyCancelListener;
import app.forgetpassword.smsverify.SmsVerifyCloseClickListener;
import app.forgetpassword.smsverify.SmsVerifyPresenter;
import app.forgetpassword.smsverify.SmsVerifyResendClickListener;
import app.forgetpassword.smsverify.SmsVerifyRetryListener;
import app.forgetpassword.smsverify.SmsVerifySubmitClickListener;
import app.forgetpassword.smsverify.SmsVerifyView;

import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.util.Locale;

public class SmsVerifyActivity extends BaseCompatActivity implements SmsVerifyView {

    /**
     * This is the result handed back when the reset screen did not report RESULT_OK; 0 is the same
     * value as Activity.RESULT_CANCELED.
     */
    public static final int NO_RESULT_CODE = 0;
    /**
     * Both stay null unless the launching intent carries extras. newInstance writes them under the
     * same keys that onCreate reads.
     */
    public String customerId = null;
    public String username = null;

    public SharedPreferencesHelper preferencesHelper;
    public SmsVerifyPresenter presenter;
    /**
     * Created and started in onCreate. onCodeSent restarts this same instance and onVerifySuccess
     * cancels it.
     */
    public CountDownTimer resendTimer;

    public TextView timerText, resendText;
    public EditText firstDigit, secondDigit, thirdDigit, fourthDigit, fifthDigit, sixthDigit;
    public LoadingDialog loadingDialog;
    public CardView confirmButton;

    /**
     * Intent for this screen: the customer the code was sent for and the username it was sent to.
     */
    public static Intent newInstance(Context context, String customerId, String username) {
        Intent intent = new Intent(context, SmsVerifyActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("username", username);
        return intent;
    }

    /**
     * The resend countdown; its resend click listener reaches this activity through it.
     */
    public abstract class ResendTimer extends CountDownTimer {
        /**
         * Inside the anonymous subclass built in onCreate, this refers to the timer, so listeners
         * given the timer reach the activity through this field.
         */
        public final SmsVerifyActivity activity = SmsVerifyActivity.this;

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();
            Dialog connectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(
                    this, new SmsVerifyRetryListener(this));
            connectionErrorDialog.setOnCancelListener(new SmsVerifyCancelListener(this));
            connectionErrorDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onCodeSent() {

        try {
            loadingDialog.dismiss();
            Toast.makeText(this, getString(R.string.verification_code_resended), Toast.LENGTH_LONG).show();
            timerText.setVisibility(View.VISIBLE);
            resendText.setText(getString(R.string.resend_verification_code_after));
            resendText.setTextColor(getResources().getColor(R.color.txt_gray));
            resendTimer.start();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onError(String request) {

        try {
            loadingDialog.dismiss();
            Toast.makeText(this, request, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onUserNotFound() {

        try {
            loadingDialog.dismiss();
            Toast.makeText(this, "کد وارد شده معتبر نمی باشد", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onVerifySuccess() {

        try {

            loadingDialog.dismiss();
            String myCustomerId = customerId;
            String verifyCode = getVerificationCode();
            Intent resetPassIntent = new Intent(this, ResetPasswordActivity.class);
            resetPassIntent.putExtra("customerId", myCustomerId);
            resetPassIntent.putExtra("getValidVerifyCode", verifyCode);
            // Request code 1 is the one onActivityResult waits for, so changing it here means
            // changing it there too.
            startActivityForResult(resetPassIntent, 1);
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);

        try {

            preferencesHelper = new SharedPreferencesHelper();
            loadingDialog = new LoadingDialog(this);
            setupToolbar();

            // Without extras, the intro text keeps its layout value and both ids stay null.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                customerId = bundle.getString("customerId");
                username = bundle.getString("username");
                TextView smsText = findViewById(R.id.sms_verify_username_txt);

                smsText.setText("کد تایید به شماره موبایل " + username + " ارسال گردید.");
            }

            timerText = findViewById(R.id.sms_verify_timer);
            resendText = findViewById(R.id.sms_verify_resend);
            // Math.round(1000 * 60) is 60000 ms, ticking every 1000 ms. The start() call at the
            // end of the expression begins the count at once.
            resendTimer = new ResendTimer(Math.round(1000 * 60), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    try {
                        // Integer division truncates, so 59,400 ms left shows as 59. The minutes
                        // part is a fixed zero prefix because the countdown never exceeds one
                        // minute, and %02d pads single digits, so 7 becomes 07.
                        int seconds = (int) (millisUntilFinished / 1000);
                        timerText.setText("۰۰:" + String.format(Locale.getDefault(), "%02d", seconds));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }

                }

                @Override
                public void onFinish() {

                    try {
                        timerText.setText("۰۰:۰۰");
                        resendText.setText(getString(R.string.resend_verification_code));
                        resendText.setTextColor(getResources().getColor(R.color.colorAccent));
                        timerText.setVisibility(View.GONE);
                        // Attaching the resend listener only here means this class gives the text
                        // no click handler until the first countdown ends. Inside this method,
                        // this is the timer, not the activity.
                        resendText.setOnClickListener(new SmsVerifyResendClickListener(this));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }

                }
            }.start();

            confirmButton = findViewById(R.id.sms_verify_confirm_btn);
            confirmButton.setOnClickListener(new SmsVerifySubmitClickListener(this));
            presenter.takeView(this);

            // Find the six digit fields of the code
            firstDigit = findViewById(R.id.sms_verify_first_number);
            secondDigit = findViewById(R.id.sms_verify_two_number);
            thirdDigit = findViewById(R.id.sms_verify_three_number);
            fourthDigit = findViewById(R.id.sms_verify_four_number);
            fifthDigit = findViewById(R.id.sms_verify_five_number);
            sixthDigit = findViewById(R.id.sms_verify_six_number);

            // add TextChangeListener for each field
            firstDigit.addTextChangedListener(new DigitTextWatcher(firstDigit, secondDigit));
            secondDigit.addTextChangedListener(new DigitTextWatcher(secondDigit, thirdDigit));
            thirdDigit.addTextChangedListener(new DigitTextWatcher(thirdDigit, fourthDigit));
            fourthDigit.addTextChangedListener(new DigitTextWatcher(fourthDigit, fifthDigit));
            fifthDigit.addTextChangedListener(new DigitTextWatcher(fifthDigit, sixthDigit));
            // The last field has no successor, so typing there leaves focus in place.
            sixthDigit.addTextChangedListener(new DigitTextWatcher(sixthDigit, null));

            // keyListener for BackSpace in each field
            firstDigit.setOnKeyListener(new BackspaceKeyListener(firstDigit, null));
            secondDigit.setOnKeyListener(new BackspaceKeyListener(secondDigit, firstDigit));
            thirdDigit.setOnKeyListener(new BackspaceKeyListener(thirdDigit, secondDigit));
            fourthDigit.setOnKeyListener(new BackspaceKeyListener(fourthDigit, thirdDigit));
            fifthDigit.setOnKeyListener(new BackspaceKeyListener(fifthDigit, fourthDigit));
            sixthDigit.setOnKeyListener(new BackspaceKeyListener(sixthDigit, fifthDigit));

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to the foreground. On first launch it follows the same call in
            // onCreate, so the presenter receives this view twice.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Dismissing here keeps the dialog window from outliving the activity. dropView pairs
            // with the takeView calls in onCreate and onResume.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    public final void setupToolbar() {

        try {

            // setStatusBarColor exists only from API 21, hence the version check; older devices
            // keep their default status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }

            RelativeLayout actionBarContainer = findViewById(R.id.actionbar_container);
            actionBarContainer.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));

            // The back image is wired to the close listener built around this activity.
            findViewById(R.id.result_list_back_img).setOnClickListener(new SmsVerifyCloseClickListener(this));
            TextView actionbarTitle = findViewById(R.id.result_list_title_tv);
            actionbarTitle.setText(getString(R.string.confirm_mobile));
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    public final String getVerificationCode() {

        try {
            // Joins the fields in order from first to sixth. Empty fields add nothing, so with
            // only three filled the result is three characters long; any exception yields an empty
            // string.
            return firstDigit.getText().toString() +
                    secondDigit.getText().toString() +
                    thirdDigit.getText().toString() +
                    fourthDigit.getText().toString() +
                    fifthDigit.getText().toString() +
                    sixthDigit.getText().toString();
        } catch (Exception e) {
            CommonUtils.log(e);
            return "";
        }

    }

    public final boolean isCodeComplete() {

        try {
            // True only when all six fields hold at least one character. The content is not
            // checked for digits, and an exception counts as incomplete.
            if (firstDigit.getText().toString().isEmpty() ||
                    secondDigit.getText().toString().isEmpty() ||
                    thirdDigit.getText().toString().isEmpty() ||
                    fourthDigit.getText().toString().isEmpty() ||
                    fifthDigit.getText().toString().isEmpty() ||
                    sixthDigit.getText().toString().isEmpty()) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            CommonUtils.log(e);
            return false;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1, the reset screen launched in onVerifySuccess, is handled. Any
            // other code is ignored and this screen stays open.
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK is passed through unchanged, and every other result, including the
                    // user backing out, becomes NO_RESULT_CODE. Either way, this screen then
                    // finishes.
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(NO_RESULT_CODE);
                }
                finish();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    public class DigitTextWatcher implements TextWatcher {

        /**
         * Only the next field is kept; the field being watched is not stored.
         */
        public final EditText nextField;

        public DigitTextWatcher(EditText field, EditText nextField) {
            this.nextField = nextField;
        }

        public void afterTextChanged(Editable s) {
            String text = s.toString();

            // Focus moves on only when the field holds exactly one character, for example after
            // typing 5 into an empty box. Pasting two characters or deleting leaves focus where it
            // is.
            if (this.nextField != null && text.length() == 1) {
                this.nextField.requestFocus();
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    public class BackspaceKeyListener implements View.OnKeyListener {

        public final EditText field;
        public final EditText previousField;

        public BackspaceKeyListener(EditText field, EditText previousField) {
            this.field = field;
            this.previousField = previousField;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Any delete event, press or release, first selects the whole field, so the key
            // removes its full content rather than one character.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                this.field.selectAll();
            }

            // Just consider the case where DEL key is used
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_DEL) {
                // This acts only on a key press in an empty field other than the first: the
                // previous field is cleared and focused, and returning true consumes the event.
                // For example, with the boxes holding 1, 2 and nothing, and focus on the third
                // box, delete clears the 2 and moves focus to the second box.
                if (this.field.getId() != R.id.sms_verify_first_number && this.field.getText().toString().isEmpty()) {
                    if (this.previousField != null) {
                        this.previousField.setText(null);
                        this.previousField.requestFocus();
                    }
                    return true;
                }
            }

            // Returning false lets the field handle the key itself, so a non-empty field deletes
            // normally.
            return false;
        }

    }

}
