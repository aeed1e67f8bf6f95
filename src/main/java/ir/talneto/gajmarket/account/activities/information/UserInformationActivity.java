/*
 * Profile screen acting as the LoginView of a LoginPresenter. onCreate attaches it, creates the
 * loading dialog and asks the presenter to log in with stored cookies; the presenter answers
 * through the progress, profile, incomplete-information, connection-error and error callbacks.
 * showProfile either shows an empty placeholder or fills each field, using a gray "not submitted"
 * text for missing values, and returns the user as this screen's result. Request code 291 ties it
 * to IncompleteInformationActivity, and 273 to a child whose success triggers a profile reload.
 */
package ir.talneto.gajmarket.account.activities.information;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.NotImplementedException;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import app.account.information.click.BackClickListener;
import app.account.information.click.ChangePasswordClickListener;
import app.account.information.click.FinishCancelListener;
import app.account.information.click.FinishClickListener;
import app.account.information.click.InformationTryAgainListener;
import app.account.information.click.StartEditClickListener;
import app.account.information.click.StartEditOnClickListener;
import app.login.LoginPresenter;
import app.login.LoginView;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.text.MessageFormat;

public class UserInformationActivity extends BaseCompatActivity implements LoginView {
    /**
     * Must be set before onCreate: if it is null, takeView throws and the shared catch skips the
     * dialog, the click listeners and the login call.
     */
    public LoginPresenter presenter;

    /**
     * Created in onCreate and dismissed in onDestroy; showProgress and hideProgress expect it to
     * exist.
     */
    public LoadingDialog loadingDialog;

    /**
     * Throws and catches its own NotImplementedException, so the call only logs.
     */
    @Override
    public void showLoginRegister() {
        try {
            throw new NotImplementedException();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void hideProgress() {
        loadingDialog.hide();
    }

    @Override
    public void showProgress() {
        loadingDialog.show();
    }

    /**
     * For a null user no view is changed, yet the edit listener and the result are still set, both
     * with null.
     */
    @Override
    public void showProfile(User user) {
        try {
            if (user != null) {
                // The placeholder appears only when both first name and national code are null.
                // For example, a first name of "" with a null national code takes the filled
                // branch, where the name then shows the gray "not submitted" text.
                if (user.getFirstName() == null && user.getNationalCode() == null) {
                    findViewById(R.id.user_info_empty_place_holder).setVisibility(View.VISIBLE);
                    findViewById(R.id.user_info_content_continer).setVisibility(View.GONE);
                    findViewById(R.id.user_info_edit_button).setVisibility(View.GONE);

                    findViewById(R.id.use_info_complete_btn).setOnClickListener(new StartEditClickListener(this, user));
                    findViewById(R.id.user_profile_back_to_profile).setOnClickListener(new FinishClickListener(this));
                } else {
                    findViewById(R.id.user_info_empty_place_holder).setVisibility(View.GONE);
                    findViewById(R.id.user_info_content_continer).setVisibility(View.VISIBLE);
                    findViewById(R.id.user_info_edit_button).setVisibility(View.VISIBLE);

                    TextView name = findViewById(R.id.item_end_name_text);
                    TextView nationalCode = findViewById(R.id.item_end_national_code_text);
                    TextView email = findViewById(R.id.item_end_email_text);
                    TextView mobile = findViewById(R.id.item_end_mobile_text);
                    TextView phone = findViewById(R.id.item_end_phone_text);
                    TextView state = findViewById(R.id.item_end_state_text);
                    TextView city = findViewById(R.id.item_end_city_text);
                    TextView birthday = findViewById(R.id.item_end_birthday_text);
                    TextView gender = findViewById(R.id.item_end_gender_text);

                    // The name needs a non-empty first name; the last name is appended as it is,
                    // so first "A" and last "B" give "A B".
                    if (user.getFirstName() == null || user.getFirstName().isEmpty()) {
                        name.setText(getString(R.string.not_submit));
                        name.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        name.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
                    }

                    if (user.getNationalCode() == null || user.getNationalCode().isEmpty()) {
                        nationalCode.setText(getString(R.string.not_submit));
                        nationalCode.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        nationalCode.setText(user.getNationalCode());
                    }

                    if (user.getEmail() == null || user.getEmail().isEmpty()) {
                        email.setText(getString(R.string.not_submit));
                        email.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        email.setText(user.getEmail());
                    }

                    if (user.getMobile() == null || user.getMobile().isEmpty()) {
                        mobile.setText(getString(R.string.not_submit));
                        mobile.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        mobile.setText(MessageFormat.format("{0}", user.getMobile()));
                    }

                    if (user.getPhone() == null || user.getPhone().isEmpty()) {
                        phone.setText(getString(R.string.not_submit));
                        phone.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        // Phone and prefix combine as phone(prefix): phone 1234567 with prefix 021
                        // gives "1234567(021)", and a null prefix gives "1234567()".
                        phone.setText(user.getPhone().concat("(").concat((user.getPrePhone() != null) ? user.getPrePhone() : "").concat(")"));
                    }

                    if (user.getStateName() == null || user.getStateName().isEmpty()) {
                        state.setText(getString(R.string.not_submit));
                        state.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        state.setText(user.getStateName());
                    }

                    if (user.getCityName() == null || user.getCityName().isEmpty()) {
                        city.setText(getString(R.string.not_submit));
                        city.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        city.setText(user.getCityName());
                    }

                    if (user.getDateOfBirth() == null || user.getDateOfBirth().isEmpty()) {
                        birthday.setText(getString(R.string.not_submit));
                        birthday.setTextColor(getColorCompat(R.color.txt_gray));
                    } else {
                        // Birthday is the only filled field that sets a colour, so it turns black
                        // again; the other fields keep whatever colour they last had.
                        birthday.setText(CommonUtils.convertIsoToJalali(this, user.getDateOfBirth(), false));
                        birthday.setTextColor(getColorCompat(R.color.txt_black));
                    }

                    // Gender matches case-insensitively, so "M" and "m" both mean male; a null
                    // gender leaves the text from the layout.
                    if (user.getGender() != null) {
                        switch (user.getGender().toLowerCase()) {
                            case "m":
                                gender.setText(getString(R.string.male));
                                break;
                            case "f":
                                gender.setText(getString(R.string.female));
                                break;
                            default:
                                gender.setText(getString(R.string.not_submit));
                                gender.setTextColor(getColorCompat(R.color.txt_gray));
                        }
                    }
                }
            }
            // Set after both branches and for a null user too, passing whatever user was received.
            findViewById(R.id.user_info_edit_button).setOnClickListener(new StartEditOnClickListener(this, user));

            // The result carries the latest profile under "user_information_key", so the screen
            // that started this one gets the reloaded user after an edit.
            Intent data = new Intent();
            data.putExtra("user_information_key", user);
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * On failure it returns 0, which as a colour int is fully transparent.
     */
    public final int getColorCompat(int res) {
        try {
            return ContextCompat.getColor(this, res);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return 0;
    }

    /**
     * Passing null leaves out the "user_info" extra, so the incomplete-information screen gets a
     * null user for its edit button.
     */
    @Override
    public void showIncompleteInformation() {
        try {
            startActivityForResult(IncompleteInformationActivity.newIntent(this, null), 291);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A cancelled incomplete-information screen closes this one too, while RESULT_OK from
            // it is ignored here. Request 273 with RESULT_OK reloads the profile through the
            // presenter and confirms with a snackbar restyled by ChangeFontView.
            if (requestCode == 291 && resultCode == RESULT_CANCELED) {
                finish();
            } else if (requestCode == 273 && resultCode == RESULT_OK) {
                // Cookies are read again from SharedPreferencesHelper on each call, so a reload
                // uses whatever session is stored at that moment.
                presenter.login(new SharedPreferencesHelper().getCookies());
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.information_successfully_updated), Snackbar.LENGTH_LONG);
                snackbar.show();
                ChangeFontView.changeFont(this, snackbar.getView(), 18, "fonts/IRANYekanMobileMedium.ttf");
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * The exit animation mirrors the slide pair used on entry in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onConnectionError() {
        try {
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this, new InformationTryAgainListener(this));
            dialog.setOnCancelListener(new FinishCancelListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * The view is attached before login so the presenter's callbacks have a view, and the loading
     * dialog is built before login starts so progress callbacks from it find a dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        try {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            presenter.takeView(this);
            loadingDialog = new LoadingDialog(this);
            findViewById(R.id.account_password_change_card_container).setOnClickListener(new ChangePasswordClickListener(this));
            findViewById(R.id.user_info_img_back).setOnClickListener(new BackClickListener(this));
            presenter.login(new SharedPreferencesHelper().getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * The dialog is dismissed so its window does not outlive the activity, and dropView pairs with
     * takeView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {
        try {
            Toast.makeText(UserInformationActivity.this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Runs on every resume, including right after onCreate, so the presenter receives takeView
     * twice at start-up.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {

    }
}
