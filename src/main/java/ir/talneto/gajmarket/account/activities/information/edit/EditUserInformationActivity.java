/*
 * Shows a form for editing a user's profile (first and last name, national code, email, mobile,
 * gender, state, city and birthday), prefilled from a User carried in the launching Intent.
 * onCreate attaches the presenter and reads the extra; setupViews then binds the widgets, wires
 * click and text listeners and fills in saved values. The state/city picker reports back through
 * onItemSelected and the date picker through its callback, and both store their choices in
 * selectedState, selectedCity and birthDate, which buildRequestModel reads together with the
 * inputs. The error, progress and result methods implement EditUserInformationView, the interface
 * handed to the presenter through takeView. Nearly every method catches and logs through
 * CommonUtils.log, so a failing step is skipped rather than crashing the screen.
 */
package ir.talneto.gajmarket.account.activities.information.edit;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;
import ir.talneto.gajmarket.account.model.City;
import ir.talneto.gajmarket.account.model.State;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import java.util.List;

import javax.inject.Inject;

import app.account.information.edit.mvp.BirthDateClickListener;
import app.account.information.edit.mvp.CityDialogClickListener;
import app.account.information.edit.mvp.CloseClickListener;
import app.account.information.edit.mvp.EditUserInformationPresenter;
import app.account.information.edit.mvp.EditUserInformationView;
import app.account.information.edit.mvp.GenderErrorHider;
import app.account.information.edit.mvp.GenderSelectionListener;
import app.account.information.edit.mvp.RetryPresenterClickListener;
import app.account.information.edit.mvp.SaveClickListener;
import app.account.information.edit.mvp.StateDialogClickListener;
import app.account.information.edit.mvp.SubmitTryAgainListener;
import app.account.information.edit.mvp.ToastLongClickListener;
import app.state.selector.StateSelectorDialog;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

/**
 * The activity is the presenter's view and also the listener for StateSelectorDialog; picked
 * values stay in fields until buildRequestModel reads them at save time.
 */
public class EditUserInformationActivity extends BaseCompatActivity
        implements EditUserInformationView, StateSelectorDialog.OnItemSelectedListener {

    /**
     * With a null user no extra is added, so onCreate reads null and setupViews leaves every field
     * empty.
     */
    public static Intent createIntent(Context context, @Nullable User user) {
        Intent intent = new Intent(context, EditUserInformationActivity.class);
        if (user != null)
            intent.putExtra(USER_INFO, user);
        return intent;
    }

    /**
     * Key under which createIntent stores the User parcel and onCreate reads it back; both sides
     * must use this same constant.
     */
    private static final String USER_INFO = "user_info";

    /**
     * Must already be set when onCreate runs, since onCreate calls takeView on it at once;
     * onResume attaches again and onDestroy detaches with dropView.
     */
    @Inject
    public EditUserInformationPresenter presenter;
    public SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Created in onCreate; showProgress shows it, and both hideProgress and onDestroy dismiss it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null means no state chosen. It is set by onItemSelected or fillUserInfo.
     */
    public State selectedState;
    /**
     * Null means no city chosen, and buildRequestModel then sends -1. Picking a new state sets it
     * back to null.
     */
    public City selectedCity;
    /**
     * Null means no birthday: showRetryButton restores null, and buildRequestModel passes the
     * value unchanged to setFormattedDate.
     */
    public o.b.a.l.a birthDate;
    /**
     * User given to setupViews, possibly null; showRetryButton blanks its date of birth.
     */
    public User user;

    public MultiStateEditText firstNameInput;
    public MultiStateEditText lastNameInput;
    public MultiStateEditText nationalCodeInput;
    public MultiStateEditText emailInput;
    public MultiStateEditText mobileNumberInput;
    public TextView stateSelector;
    public TextView citySelector;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public ImageView deleteBirthdayButton;
    public ScrollView scrollView;
    public ViewGroup birthdayContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_information);
        // All setup sits in one try, so an exception in any step logs and leaves every later step
        // undone.
        try {
            loadingDialog = new LoadingDialog(this);
            // Attaches before any view callback can arrive; onResume attaches again, so on first
            // start takeView runs twice.
            presenter.takeView(this);
            sharedPreferencesHelper = new SharedPreferencesHelper();

            try {
                // Drops any focus left on the window so no input starts focused; a failure here is
                // logged on its own and setup goes on.
                View view = this.getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }

            // Stays null when the Intent has no extras, in which case setupViews skips filling.
            User user = null;
            if (getIntent().getExtras() != null)
                user = getIntent().getParcelableExtra(USER_INFO);
            setupActionBar();
            setupViews(user);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving its window when the activity
        // ends; then the presenter drops this view.
        super.onDestroy();
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            presenter.dropView();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            presenter.takeView(this);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onItemSelected(AbsItem absItem, int requestId) {
        try {
            switch (requestId) {
                // state picked
                case -1:
                    // Picking a state blanks the city text, restores the city selector's look and
                    // drops selectedCity, so the earlier state's city is no longer carried into
                    // the request.
                    citySelector.setText("");
                    resetCitySelector();
                    selectedCity = null;
                    ((TextView) findViewById(R.id.edit_user_information_state_selector)).setText(absItem.getName());
                    // Built from the item's id and name; buildRequestModel takes this id as the
                    // state id.
                    selectedState = new State(absItem.getId(), absItem.getName());
                    stateSelector.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    // Error clearing has its own catch, so the selection stored above survives a
                    // failure here.
                    try {
                        ((MultiStateEditText) findViewById(R.id.edit_user_information_state_selector)).setHasError(false);
                        findViewById(R.id.edit_user_information_state_error).setVisibility(View.GONE);
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                    break;
                // city picked
                case -2:
                    // The city is stored from the item's id and name only, without the state id
                    // that fillUserInfo's three-argument form adds.
                    citySelector.setText(absItem.getName());
                    citySelector.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    selectedCity = new City(absItem.getId(), absItem.getName());
                    try {
                        ((MultiStateEditText) findViewById(R.id.edit_user_information_city_selector)).setHasError(false);
                        findViewById(R.id.edit_user_information_city_error).setVisibility(View.GONE);
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                    break;
                // The outer catch logs this exception, so an unknown request id only produces a
                // log entry and changes nothing.
                default:
                    throw new IllegalArgumentException("Request Id not found. Please use Ids specified at SelectorDialog.@RequestDef Annotation class.");
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }

    }

    @Override
    public void onValidationFinished() {
        // Scrolls to the first flagged input in form order: first name, last name, national code,
        // email, mobile. For example, if both email and last name are flagged, last name is
        // scrolled to. Nothing scrolls when none is flagged, and the city is not checked here
        // because showCityError scrolls by itself.
        if (firstNameInput.hasError)
            CommonUtils.scrollToInputError(firstNameInput, scrollView);
        else if (lastNameInput.hasError)
            CommonUtils.scrollToInputError(lastNameInput, scrollView);
        else if (nationalCodeInput.hasError)
            CommonUtils.scrollToInputError(nationalCodeInput, scrollView);
        else if (emailInput.hasError)
            CommonUtils.scrollToInputError(emailInput, scrollView);
        else if (mobileNumberInput.hasError)
            CommonUtils.scrollToInputError(mobileNumberInput, scrollView);
    }

    @Override
    public void showRetryButton() {
        // The body resets the birthday: it empties the three date boxes, nulls birthDate so no
        // date is sent, restores the gray border, blanks the user's date of birth and hides the
        // delete button.
        try {
            ((TextView) findViewById(R.id.edit_user_info_birthday_year_tv)).setText("");
            ((TextView) findViewById(R.id.edit_user_info_birthday_month_tv)).setText("");
            ((TextView) findViewById(R.id.edit_user_info_birthday_day_tv)).setText("");
            birthDate = null;
            birthdayContainer.setBackgroundResource(R.drawable.border_rounded_gray_background);
            user.setDateOfBirth("");
            deleteBirthdayButton.setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showProgress() {
        try {
            // Failures while showing or dismissing are logged, so progress display never stops the
            // flow.
            loadingDialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideProgress() {
        try {
            loadingDialog.dismiss();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showFirstNameErrors(List<String> messages) {
        // Builds one line per message, then flags the input and shows the text. For example,
        // ["Required", "Too short"] gives "Required\nToo short". The text is cleared first so
        // earlier messages don't pile up; an empty list still flags the field and shows an empty
        // error.
        try {
            TextView firstNameError = (TextView) findViewById(R.id.edit_user_first_name_error);
            firstNameError.setText("");
            for (String message : messages) {
                // A newline is prefixed only once text exists, so the first message has no leading
                // break.
                if (!firstNameError.getText().toString().isEmpty())
                    message = "\n".concat(message);
                firstNameError.append(message);
            }
            firstNameInput.setHasError(true);
            firstNameError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showLastNameErrors(List<String> messages) {
        // Same pattern as showFirstNameErrors: clear, join one message per line, flag the input,
        // then show the text.
        try {
            TextView lastNameError = (TextView) findViewById(R.id.edit_user_last_name_error);
            lastNameError.setText("");
            for (String message : messages) {
                if (!lastNameError.getText().toString().isEmpty())
                    message = "\n".concat(message);
                lastNameError.append(message);
            }
            lastNameInput.setHasError(true);
            lastNameError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showMobileErrors(List<String> messages) {
        // Same joining as the other field errors, aimed at the mobile input and its error view.
        try {
            TextView mobileNumberError = (TextView) findViewById(R.id.edit_user_information_mobile_phone_number_error);
            mobileNumberError.setText("");
            for (String message : messages) {
                if (!mobileNumberError.getText().toString().isEmpty())
                    message = "\n".concat(message);
                mobileNumberError.append(message);
            }
            mobileNumberInput.setHasError(true);
            mobileNumberError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showEmailErrors(List<String> messages) {
        // Same joining as the other field errors, aimed at the email input and its error view.
        try {
            TextView emailError = (TextView) findViewById(R.id.edit_user_email_error);
            emailError.setText("");
            for (String message : messages) {
                if (!emailError.getText().toString().isEmpty())
                    message = "\n".concat(message);
                emailError.append(message);
            }
            emailInput.setHasError(true);
            emailError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showNationalCodeErrors(List<String> messages) {
        // Same joining as the other field errors, aimed at the national code input and its error
        // view.
        try {
            TextView nationalCodeError = (TextView) findViewById(R.id.edit_user_national_code_error);
            nationalCodeError.setText("");
            for (String message : messages) {
                if (!nationalCodeError.getText().toString().isEmpty())
                    message = "\n".concat(message);
                nationalCodeError.append(message);
            }
            nationalCodeInput.setHasError(true);
            nationalCodeError.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showUnknownFieldErrors(List<String> messages) {
        try {
            // The result is set to cancelled before the toast, so a later finish reports failure
            // unless onInformationSaved runs.
            setResult(RESULT_CANCELED);
            String finalMessage = "";
            // Joins with ". ", so ["Server busy", "Try later"] becomes "Server busy. Try later".
            for (String message : messages) {
                if (!finalMessage.isEmpty())
                    message = ". ".concat(message);
                finalMessage = finalMessage.concat(message);
            }
            // When the joined text is empty or only whitespace, the generic update-error string is
            // shown instead.
            Toast.makeText(this,
                    finalMessage.trim().isEmpty() ?
                            getString(R.string.all_error_while_updating_message) : finalMessage,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showCityError() {
        try {
            // Scrolls first so the message set below is on screen when it appears.
            CommonUtils.scrollToInputError(findViewById(R.id.edit_user_information_city_selector), scrollView);
            ((TextView) findViewById(R.id.edit_user_information_city_error))
                    .setText(R.string.edit_user_information_city_message_error);
            ((MultiStateEditText) findViewById(R.id.edit_user_information_city_selector)).setHasError(true);
            findViewById(R.id.edit_user_information_city_error).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideFirstNameError() {
        // Clears the flag and hides the text; the text watchers call these hide methods on every
        // edit, so an error disappears at the first keystroke.
        try {
            firstNameInput.setHasError(false);
            findViewById(R.id.edit_user_first_name_error).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideLastNameError() {
        try {
            lastNameInput.setHasError(false);
            findViewById(R.id.edit_user_last_name_error).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideEmailError() {
        try {
            emailInput.setHasError(false);
            findViewById(R.id.edit_user_email_error).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideMobileError() {
        try {
            mobileNumberInput.setHasError(false);
            findViewById(R.id.edit_user_information_mobile_phone_number_error).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideNationalCodeError() {
        try {
            nationalCodeInput.setHasError(false);
            findViewById(R.id.edit_user_national_code_error).setVisibility(View.GONE);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onInformationSaved() {
        try {
            // RESULT_OK is set before finish so the calling screen receives it.
            setResult(RESULT_OK);
            finish();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            // The result is cancelled, and the retry dialog gets a SubmitTryAgainListener bound to
            // this activity.
            setResult(RESULT_CANCELED);
            Dialog connectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(this,
                    new SubmitTryAgainListener(this));
            connectionErrorDialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            // Only the result changes; the screen stays open.
            setResult(RESULT_CANCELED);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onError(String message) {
        try {
            // Shown long, unlike the short toast of showUnknownFieldErrors.
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context.
        return this;
    }

    /**
     * Each watcher acts only in onTextChanged, hiding its own field's error on any change;
     * setupViews adds them before fillUserInfo, so prefilled text also passes through them.
     */
    public final void setupTextWatchers() {
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideFirstNameError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideLastNameError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nationalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideNationalCodeError();
                // Left-aligned while there is text and right-aligned when empty; the email watcher
                // below does the same.
                if (s.length() > 0)
                    nationalCodeInput.setGravity(Gravity.LEFT);
                else
                    nationalCodeInput.setGravity(Gravity.RIGHT);
                nationalCodeInput.setTextDirection(66);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideEmailError();
                if (s.length() > 0)
                    emailInput.setGravity(Gravity.LEFT);
                else
                    emailInput.setGravity(Gravity.RIGHT);
                emailInput.setTextDirection(66);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike national code and email, gravity is left unchanged here; only the error
                // and text direction are touched.
                hideMobileError();
                mobileNumberInput.setTextDirection(66);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the date picker at the given birthday, or at a fixed default when birthday is null or
     * empty. The birthday is converted, split on "/" and its three parts parsed in order; fewer
     * than three parts or a non-number throws, the catch logs it, and no picker opens.
     */
    public final void showBirthdayPicker(String birthday) {
        try {
            o.b.a.m.a initialCivilDate = new o.b.a.m.a();
            if (birthday != null && !birthday.isEmpty()) {
                String date = CommonUtils.convertIsoToJalali(this, birthday, false);
                String[] dateData = date.split("/");
                initialCivilDate.l(Integer.valueOf(dateData[0]),
                        Integer.valueOf(dateData[1]),
                        Integer.valueOf(dateData[2]));
            } else {
                // Default start used when no birthday exists.
                initialCivilDate.l(1380,
                        6,
                        15);
            }
            o.b.a.i_2 datePickerDialog = new o.b.a.i_2(this);
            datePickerDialog.i = true;
            datePickerDialog.e = initialCivilDate;
            datePickerDialog.c = 1390;
            datePickerDialog.d = 1310;
            datePickerDialog.h = true;
            // The chosen date becomes the birthday: kept for the request and shown in the three
            // boxes, as fillUserInfo shows a loaded one.
            datePickerDialog.b = new o.b.a.h_2() {
                @Override
                public void onDateSelected(o.b.a.m.a date) {
                    try {
                        // The picked numbers become strings. The month name uses month - 1, so
                        // month 6 looks up index 5: getMonthName takes a zero-based index.
                        birthDate = new o.b.a.l.a(String.valueOf(date.day),
                                String.valueOf(date.month),
                                CommonUtils.getMonthName(date.month - 1, EditUserInformationActivity.this),
                                String.valueOf(date.year));
                        ((TextView) findViewById(R.id.edit_user_info_birthday_year_tv)).setText(birthDate.d);
                        ((TextView) findViewById(R.id.edit_user_info_birthday_month_tv)).setText(birthDate.c);
                        ((TextView) findViewById(R.id.edit_user_info_birthday_day_tv)).setText(birthDate.a);
                        // A black border marks the birthday as filled, matching what fillUserInfo
                        // does for a loaded date.
                        birthdayContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                    }
                }
            };
            datePickerDialog.a();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Reads the form into a request at save time. An anonymous subclass with an initializer block
     * calls the setters. If any read throws, null is returned, so callers must handle null.
     */
    public final EditUserInformationRequestModel buildRequestModel() {
        try {
            String gender;
            // "m" or "f" comes from the checked radio, and "1" is used when neither is checked.
            if (maleRadio.isChecked()) {
                gender = "m";
            } else if (femaleRadio.isChecked()) {
                gender = "f";
            } else {
                gender = "1";
            }
            return new EditUserInformationRequestModel() {
                {
                    // Text values are trimmed, so " abc " is sent as "abc".
                    setFirstName(firstNameInput.getText().toString().trim());
                    setLastName(lastNameInput.getText().toString().trim());
                    setNationalCode(nationalCodeInput.getText().toString().trim());
                    setEmail(emailInput.getText().toString().trim());
                    setMobile(mobileNumberInput.getText().toString().trim());
                    if (selectedState != null)
                        setStateId(selectedState.getId());
                    else
                        setCityId(-1);
                    // With no city chosen the city id is -1.
                    if (selectedCity != null)
                        setCityId(selectedCity.getId());
                    else
                        setCityId(-1);
                    // Null when no birthday is set or after showRetryButton cleared it.
                    setFormattedDate(birthDate);
                    setGender(gender);
                }
            };
        } catch (Exception ex) {
            CommonUtils.log(ex);
            return null;
        }
    }

    /**
     * Returns the city selector to its enabled, unselected look: gray border, down-arrow drawable
     * on the left and the choose-city hint. A state pick calls it, and fillUserInfo calls it
     * before showing a saved city.
     */
    public final void resetCitySelector() {
        try {
            citySelector.setEnabled(true);
            citySelector.setClickable(true);
            citySelector.setHintTextColor(ContextCompat.getColor(this, R.color.grey_text));
            citySelector.setBackground(ContextCompat.getDrawable(this, R.drawable.border_rounded_gray_background));
            citySelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_black_24dp, 0, 0, 0);
            citySelector.setHint(R.string.choose_city);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    public final void fillUserInfo(User user) {
        try {
            // Compared case-insensitively; any value other than m or f leaves both radios
            // unchecked.
            if (user.getGender() != null && !user.getGender().isEmpty()) {
                if (user.getGender().equalsIgnoreCase("m")) {
                    maleRadio.setChecked(true);
                } else if (user.getGender().equalsIgnoreCase("f")) {
                    femaleRadio.setChecked(true);
                }
            }

            // Null or empty values become "". The text watchers are already attached, so each
            // setText also runs them.
            firstNameInput.setText(user.getFirstName() != null && !user.getFirstName().isEmpty() ?
                    user.getFirstName() : "");
            lastNameInput.setText(user.getLastName() != null && !user.getLastName().isEmpty() ?
                    user.getLastName() : "");
            nationalCodeInput.setText(user.getNationalCode() != null && !user.getNationalCode().isEmpty() ?
                    user.getNationalCode() : "");
            emailInput.setText(user.getEmail() != null && !user.getEmail().isEmpty() ?
                    user.getEmail() : "");
            mobileNumberInput.setText(user.getMobile() != null && !user.getMobile().isEmpty() ?
                    user.getMobile() : "");

            if (emailInput.getText().toString().length() > 0)
                emailInput.setGravity(Gravity.LEFT);

            // Filled only when the state name is non-empty. The id goes through Integer.valueOf,
            // so an id that doesn't parse throws and the catch skips everything after it.
            if (user.getStateName() != null && !user.getStateName().isEmpty()) {
                stateSelector.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                stateSelector.setText(user.getStateName());
                selectedState = new State(Integer.valueOf(user.getStateId()),
                        user.getStateName());
            }
            // The city takes selectedState's id, so it relies on the state block above having set
            // selectedState.
            if (user.getCityName() != null && !user.getCityName().isEmpty()) {
                resetCitySelector();
                stateSelector.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                citySelector.setText(user.getCityName());
                selectedCity = new City(Integer.valueOf(user.getCityId()),
                        user.getCityName(), selectedState.getId());
            }

            // Skipped when the date is null or equals the not_submit string. Otherwise the
            // converted date is split on "/" with year, month and day at indexes 0, 1 and 2.
            if (user.getDateOfBirth() != null &&
                    !user.getDateOfBirth().equalsIgnoreCase(getString(R.string.not_submit))) {

                String convertedDate =
                        CommonUtils.convertIsoToJalali(this, user.getDateOfBirth(), false);
                String[] dateData = convertedDate.split("/");
                // For example, parts ["1375", "4", "20"] give day "20", month "4", the month name
                // at index 3, and year "1375".
                birthDate = new o.b.a.l.a(String.valueOf(dateData[2]),
                        dateData[1],
                        CommonUtils.getMonthName(Integer.valueOf(dateData[1]) - 1, this),
                        String.valueOf(dateData[0]));
                ((TextView) findViewById(R.id.edit_user_info_birthday_year_tv)).setText(birthDate.d);
                ((TextView) findViewById(R.id.edit_user_info_birthday_month_tv)).setText(birthDate.c);
                ((TextView) findViewById(R.id.edit_user_info_birthday_day_tv)).setText(birthDate.a);
                birthdayContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
            }

            // Each widget is focused in turn with first name last, and then all focus is cleared,
            // so the form ends up with nothing focused after filling.
            maleRadio.requestFocus();
            femaleRadio.requestFocus();
            lastNameInput.requestFocus();
            nationalCodeInput.requestFocus();
            emailInput.requestFocus();
            mobileNumberInput.requestFocus();
            firstNameInput.requestFocus();

            maleRadio.clearFocus();
            femaleRadio.clearFocus();
            lastNameInput.clearFocus();
            nationalCodeInput.clearFocus();
            emailInput.clearFocus();
            mobileNumberInput.clearFocus();
            firstNameInput.clearFocus();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Order matters: views are looked up before any listener uses them, and text watchers are
     * added before fillUserInfo, so prefilled values pass through them.
     */
    public final void setupViews(@Nullable User user) {
        try {
            this.user = user;
            setupTitles();
            maleRadio = (RadioButton) findViewById(R.id.edit_user_info_male_radio_button);
            femaleRadio = (RadioButton) findViewById(R.id.edit_user_info_female_radio_button);
            firstNameInput = (MultiStateEditText) findViewById(R.id.edit_user_first_name);
            lastNameInput = (MultiStateEditText) findViewById(R.id.edit_user_last_name);
            nationalCodeInput = (MultiStateEditText) findViewById(R.id.edit_user_information_national_code);
            emailInput = (MultiStateEditText) findViewById(R.id.edit_user_information_email);
            mobileNumberInput = (MultiStateEditText) findViewById(R.id.edit_user_information_phone_number);
            stateSelector = (TextView) findViewById(R.id.edit_user_information_state_selector);
            citySelector = (TextView) findViewById(R.id.edit_user_information_city_selector);
            deleteBirthdayButton = (ImageView) findViewById(R.id.edit_user_info_delete_birthday);
            scrollView = (ScrollView) findViewById(R.id.edit_user_scroll_view);

            // Each listener is built around this activity, for the state selector, the city
            // selector and the confirm button.
            stateSelector.setOnClickListener(new CityDialogClickListener(this));
            citySelector.setOnClickListener(new StateDialogClickListener(this));
            findViewById(R.id.edit_user_info_confirm_button)
                    .setOnClickListener(new SaveClickListener(this));

            birthdayContainer = (ViewGroup) findViewById(R.id.edit_user_info_birthday_container);
            // getLayoutTransition returns null when the container has no LayoutTransition, which
            // would throw here and end setup in the catch; the layout must give this container
            // one.
            birthdayContainer.getLayoutTransition().enableTransitionType(LayoutTransition.DISAPPEARING);
            // The birthday listener receives the user passed in, which may be null.
            birthdayContainer.setOnClickListener(new BirthDateClickListener(this, user));
            setupTextWatchers();
            femaleRadio.setOnCheckedChangeListener(new GenderSelectionListener(this));
            maleRadio.setOnCheckedChangeListener(new GenderErrorHider(this));

            if (user != null) {
                fillUserInfo(user);

                // The delete button is shown and wired only when the loaded user has a non-empty
                // date of birth; otherwise it keeps its layout visibility.
                if (user.getDateOfBirth() != null && !user.getDateOfBirth().isEmpty()) {
                    deleteBirthdayButton.setVisibility(View.VISIBLE);
                    deleteBirthdayButton.setOnClickListener(new RetryPresenterClickListener(this));
                    deleteBirthdayButton.setOnLongClickListener(new ToastLongClickListener(this));
                }
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    public final void setupActionBar() {
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices keep their status
            // bar color.
            if (Build.VERSION.SDK_INT >= 21)
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            ((RelativeLayout)
                    findViewById(R.id.actionbar_container)).setBackgroundColor(getResources()
                    .getColor(R.color.black_tab_layout_background));
            // The back image closes the screen through CloseClickListener.
            findViewById(R.id.result_list_back_img).setOnClickListener(new CloseClickListener(this));
            ((TextView) findViewById(R.id.result_list_title_tv)).setText(getString(R.string.edit_information_title));
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Adds the required marker after three spaces to four titles: first name, last name, national
     * code and mobile; email gets none. The result is parsed with Html.fromHtml, so these strings
     * may carry markup.
     */
    public final void setupTitles() {
        try {
            ((TextView) findViewById(R.id.edit_user_first_name_title))
                    .setText(Html.fromHtml(getString(R.string.all_name_title)
                            .concat("   ")
                            .concat(getString(R.string.all_required_asterisk))));
            ((TextView) findViewById(R.id.edit_user_last_name_title))
                    .setText(Html.fromHtml(getString(R.string.all_last_name_title)
                            .concat("   ")
                            .concat(getString(R.string.all_required_asterisk))));
            ((TextView) findViewById(R.id.edit_user_information_national_code_title))
                    .setText(Html.fromHtml(getString(R.string.all_national_code_title)
                            .concat("   ")
                            .concat(getString(R.string.all_required_asterisk))));
            ((TextView) findViewById(R.id.edit_user_information_phone_number_title))
                    .setText(Html.fromHtml(getString(R.string.mobile_number)
                            .concat("   ")
                            .concat(getString(R.string.all_required_asterisk))));
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
