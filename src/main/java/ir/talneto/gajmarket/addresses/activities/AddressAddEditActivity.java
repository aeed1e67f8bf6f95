/*
 * Shows a form for adding or editing an address, either in a domestic right-to-left mode with
 * state and city pickers or in a foreign left-to-right mode with a country picker. createIntent
 * packs the mode flags and the address into extras. onCreate reads them, fills the fields from the
 * address in edit mode and switches the layout through setupForeignLayout or setupDomesticLayout.
 * An AddressFormPresenter answers through the AddressEditorView callbacks here: per-field error
 * display, success callbacks that finish with RESULT_OK, and error callbacks. The presenter holds
 * this activity as its view between onCreate/onResume and onDestroy, and picker choices arrive
 * through onItemSelected.
 */
package ir.talneto.gajmarket.addresses.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.model.City;
import ir.talneto.gajmarket.account.model.State;
import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

import address.form.AddressEditorView;
import address.form.AddressFormPresenter;
import address.form.CloseActivityClickListener;
import address.form.CountryChoiceClickListener;
import address.form.ForeignToggleListener;
import address.form.NoSpaceInputFilter;
import address.form.RetryButtonListener;
import address.form.SaveAddressClickListener;
import address.form.StatePickerClickListener;
import app.state.selector.StateSelectorDialog;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import androidx.core.content.ContextCompat;

/**
 * Implements AddressEditorView so the presenter can drive the UI, and
 * StateSelectorDialog.OnItemSelectedListener so picker dialogs can hand back the chosen item.
 * Nearly every method wraps its work in try/catch and only logs failures through CommonUtils.log,
 * so a failing step leaves the screen partly updated instead of crashing.
 */
public class AddressAddEditActivity extends BaseCompatActivity implements AddressEditorView, StateSelectorDialog.OnItemSelectedListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The presenter reaches this activity only while its view field points here; onCreate and
     * onResume set it and onDestroy clears it.
     */
    public AddressFormPresenter presenter;
    public LoadingDialog progressDialog;
    public CardView registerButton;
    /**
     * Read from the navigatedFrom extra; true means add mode. It picks the action bar title and
     * button label, and decides whether setupForeignLayout clears the fields.
     */
    public boolean isNewAddress;
    /**
     * Current layout mode, taken from the address in edit mode or from the isForeign extra in add
     * mode. The text watchers read it on every change, so a mode switch takes effect without
     * re-attaching them.
     */
    public boolean isForeign;
    public MultiStateEditText nameEdit, familyEdit,
            addressEdit, postalCodeEdit,
            mobileEdit, phoneNumberEdit,
            phoneCodeEdit, emailEdit;

    public TextView nameErrorView,
            familyErrorView,
            stateErrorView,
            cityErrorView,
            addressErrorView,
            postalCodeErrorView,
            mobileErrorView,
            phoneErrorView,
            emailErrorView, stateText, cityText;

    public ImageView cityArrowImage;

    public LinearLayout stateContainer, cityContainer, foreignModeContainer;
    public CardView stateCard, cityCard;
    /**
     * Ids are kept as strings; onItemSelected fills stateId and cityId with String.valueOf of the
     * picked item's id, and edit mode copies them from the address.
     */
    public String addressId, stateId, cityId;
    public ConstraintLayout phoneContainer;
    public ScrollView scrollView;
    /**
     * countryText is not looked up in initViews; setupForeignLayout points it at stateText, so in
     * foreign mode the state row's text view shows the country.
     */
    public TextView confirmButtonText, countryText;
    /**
     * Both lists are indexed by form row in the order initViews adds them: 0 first name, 1 last
     * name, 2 state or country, 3 city, 4 address, 5 postal code, 6 mobile, 7 phone, 8 email. The
     * switch statements in both setup methods rely on this order.
     */
    public ArrayList<LinearLayout> rowContainers;
    public ArrayList<TextView> labelViews;
    public String countryId;
    public String countryName;
    /**
     * Holds the chosen state in domestic mode; in foreign mode onItemSelected case -3 stores the
     * chosen country here as well. updateStateBackground enables the city picker only when this is
     * non-null, and restoreCity reads its id.
     */
    public State selectedState;
    public City selectedCity;
    public SharedPreferencesHelper preferencesHelper;

    /**
     * this method creates a intent for this activity.
     *
     * @param mContext   the activity's context
     * @param isNew      if true, "ADD" mode will be called, otherwise "Edit" mode will be called.
     * @param isForeign  if true, foreign mode layout will be shown to user.
     * @param foreignNew if true, user will be asked to choose between domestic and foreign mode
     *                   for the new address. otherwise, the layout will be shown in the
     *                   same mode.
     * @param address    the address object to be edited. If in create mode a null address can be
     *                   passed.
     * @return the generated intent for this activity.
     */
    public static Intent createIntent(Context mContext, boolean isNew, boolean isForeign, boolean foreignNew,
                                      Address address) {
        // onCreate reads back the same keys, so both sides must match. The add/edit flag travels
        // under navigatedFrom. The address goes in as a Parcelable and may be null in add mode.
        Intent intent = new Intent(mContext, AddressAddEditActivity.class);
        intent.putExtra("navigatedFrom", isNew);
        intent.putExtra("isForeign", isForeign);
        intent.putExtra("foreignChoice", foreignNew);
        intent.putExtra("address", address);
        return intent;

    }

    @Override
    public void showFirstNameErrors(final List<String> errorList) {
        try {
            // Clears the old text first so messages from an earlier validation do not pile up.
            nameErrorView.setText("");
            for (final String text : errorList) {
                // Joins the messages with newlines: the first is appended bare while the view is
                // still empty, and later ones get a leading newline. Example: ["Required", "Too
                // short"] gives "Required\nToo short". An empty list leaves the view blank, but
                // the field is still marked and the view shown.
                nameErrorView.append((nameErrorView.getText().toString().isEmpty() ? "" : "\n") + text);
            }
            // Marks the field in its error state, shows the message, then scrolls the form so the
            // field is visible.
            nameEdit.setHasError(true);
            nameErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(nameEdit, scrollView);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showCellPhoneErrors(final List<String> errorList) {
        try {
            mobileErrorView.setText("");
            for (final String error : errorList) {
                // Uses the same newline joining as showFirstNameErrors; only the mobile field is
                // marked and scrolled to.
                mobileErrorView.append((mobileErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            mobileEdit.setHasError(true);
            mobileErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(mobileEdit, scrollView);

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showAddressErrors(List<String> errorList) {
        try {
            addressErrorView.setText("");
            for (final String error : errorList) {
                addressErrorView.append((addressErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            // Marks the address field, shows the joined messages and scrolls to it, as the other
            // field error methods do.
            addressEdit.setHasError(true);
            addressErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(addressEdit, scrollView);
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onAddressEdited() {
        try {
            // Called after a successful edit. It dismisses the loader, confirms with a toast, then
            // sets RESULT_OK before finishing, so a caller that started this screen for a result
            // sees success.
            hideProgress();
            Toast.makeText(this, R.string.add_edit_address_edit_success_message, Toast.LENGTH_SHORT).show();

            setResult(RESULT_OK);
            finish();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onAddressRegistered() {
        try {
            // Uses the same flow as onAddressEdited, with the register success message.
            hideProgress();
            Toast.makeText(this, R.string.add_edit_address_register_success_message, Toast.LENGTH_SHORT).show();

            setResult(RESULT_OK);
            finish();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showCityErrors(final List<String> errorList) {
        try {
            // Builds the whole text first because setCityError replaces the view text in a single
            // call. Example: ["Pick a city", "Not allowed"] gives "Pick a city\nNot allowed".
            String errorText = "";
            for (final String error : errorList) {
                errorText += (!errorText.isEmpty() ? "\n" : "") + error;
            }
            setCityError(true, errorText);
            // Scrolls to the city label rather than to an edit field, since the city comes from a
            // picker.
            CommonUtils.scrollToInputError(cityText, scrollView);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void hideProgress() {
        // progressDialog is only created in onCreate, so callers reaching this earlier are skipped
        // by the null check.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onItemSelected(final AbsItem absItem, final int requestId) {
        try {
            // requestId tells which picker answered: -3 for country, -1 for state, -2 for city.
            // Any other id throws, is caught below and is only logged, so nothing on screen
            // changes.
            switch (requestId) {
                // country picked in foreign mode
                case -3:
                    // countryText is the state row's text view once setupForeignLayout has run.
                    // The country is stored as a State, so selectedState becomes non-null, and
                    // both its id and name are kept as strings.
                    countryText.setText(absItem.getName());
                    selectedState = new State(absItem.getId(), absItem.getName());
                    countryId = String.valueOf(selectedState.getId());
                    countryName = String.valueOf(selectedState.getName());
                    setStateError(false);
                    stateContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    break;
                // state picked; the city choice is reset
                case -1:
                    // A new state makes the shown city choice stale, so the city label goes back
                    // to its grey hint, neutral border and down-arrow icon.
                    cityText.setText("");
                    cityText.setHintTextColor(ContextCompat.getColor(this, R.color.grey_text));
                    cityText.setHint(getResources().getString(R.string.choose_city));
                    cityContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_border_background));
                    cityArrowImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_down_black_24dp));
                    // Looks the state container up by the same id that initViews used for
                    // stateContainer, so both name one view.
                    findViewById(R.id.address_add_edit_choose_state_container).setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    stateText.setText(absItem.getName());
                    selectedState = new State(absItem.getId(), absItem.getName());
                    stateId = String.valueOf(selectedState.getId());
                    // setStateError(false) hides the message and sets the plain border, which the
                    // next line replaces with the black one.
                    setStateError(false);
                    stateContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    // Now that selectedState is set, this makes the city card clickable again.
                    updateStateBackground();
                    break;
                // city picked
                case -2:
                    cityText.setText(absItem.getName());
                    // The City here is built without a state id, unlike restoreCity, which passes
                    // selectedState's id.
                    selectedCity = new City(absItem.getId(), absItem.getName());
                    cityId = String.valueOf(selectedCity.getId());
                    setCityError(false, "");
                    cityContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);

                    break;
                default:
                    throw new IllegalArgumentException(
                            "Request Id not found. Please use Ids specified at " +
                                    "SelectorDialog.@RequestDef Annotation class.");
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showStateErrors(List<String> errorList) {
        try {
            stateErrorView.setText("");
            for (final String error : errorList) {
                // Joins the messages with newlines, as showFirstNameErrors does, before
                // setStateError applies the error border.
                stateErrorView.append((stateErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            setStateError(true);
            stateErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(stateText, scrollView);
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }

    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing. A failure there is only logged, so
        // super.finish() still runs.
        try {
            CommonUtils.hideKeyboard(this);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
        super.finish();
    }

    @Override
    public void showInputErrors(List<String> errorList) {
        try {
            // Dismisses the loader first so the form is usable again when the toast appears.
            hideProgress();
            String errorText = "";
            for (final String text : errorList) {
                // Joins every message into one toast line with ". ". For example, ["Bad phone",
                // "Bad email"] gives "Bad phone. Bad email". An empty or whitespace-only result
                // falls back to the generic invalid_input_data string.
                errorText += (!errorText.isEmpty() ? ". " : "") + text;
            }

            Toast.makeText(this, errorText.trim().isEmpty() ? getResources().getString(R.string.invalid_input_data) : errorText,
                    Toast.LENGTH_SHORT).show();
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showPostalCodeErrors(List<String> errorList) {
        try {
            postalCodeErrorView.setText("");
            for (final String error : errorList) {
                // Uses the same newline joining as the other field error methods; only the postal
                // code field is marked.
                postalCodeErrorView.append((postalCodeErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            postalCodeEdit.setHasError(true);
            postalCodeErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(postalCodeEdit, scrollView);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showPhoneNumberErrors(List<String> errorList) {
        try {
            phoneErrorView.setText("");
            for (final String error : errorList) {
                phoneErrorView.append((phoneErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            // The phone number and its area code share one error view, so both fields are marked.
            // The scroll goes to the mobile field.
            phoneCodeEdit.setHasError(true);
            phoneNumberEdit.setHasError(true);
            phoneErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(mobileEdit, scrollView);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void showLastNameErrors(List<String> errorList) {
        try {
            familyErrorView.setText("");
            for (final String error : errorList) {
                familyErrorView.append((familyErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            // Marks the last-name field, shows the joined messages and scrolls to it.
            familyEdit.setHasError(true);
            familyErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(familyEdit, scrollView);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Switches the form to foreign mode. It resets the country ids, gives mobile phone-style
     * input, caps postal code at 20 and mobile at 13, and applies a Droid Serif typeface. Rows
     * become left to right with English labels and hints, and the city and landline rows are
     * hidden. Fields are cleared only in add mode; in edit mode the values onCreate filled before
     * this call are kept.
     */
    public final void setupForeignLayout() {
        // Reset here; in edit mode onCreate assigns countryId and countryName again after calling
        // this method, so the restored values survive.
        countryId = "";
        countryName = "";
        // TYPE_CLASS_PHONE accepts phone symbols such as +, whereas domestic mode uses digits-only
        // TYPE_CLASS_NUMBER.
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // setMaxLength replaces every filter on the field, so these caps overwrite the domestic
        // ones. Email is never passed to it, so its no-space filter stays.
        setMaxLength(postalCodeEdit, 20);
        // Must run before the loop below, which sets the hint and gravity on countryText.
        countryText = stateText;
        setMaxLength(mobileEdit, 13);
        if (isNewAddress) {
            clearFields();

        }

        // Style 0 is Typeface.NORMAL.
        nameEdit.setTypeface(Typeface.create("Droid Serif", 0));
        familyEdit.setTypeface(Typeface.create("Droid Serif", 0));
        stateText.setTypeface(Typeface.create("Droid Serif", 0));
        addressEdit.setTypeface(Typeface.create("Droid Serif", 0));
        postalCodeEdit.setTypeface(Typeface.create("Droid Serif", 0));
        mobileEdit.setTypeface(Typeface.create("Droid Serif", 0));
        emailEdit.setTypeface(Typeface.create("Droid Serif", 0));
        // Hides every field's error message so none from the previous mode stays on screen.
        hideErrorViews();

        // Walks the rows by index (see rowContainers); 0 is View.LAYOUT_DIRECTION_LTR.
        for (int i = 0; i < rowContainers.size(); i++) {
            rowContainers.get(i).setLayoutDirection(0);

            switch (i) {
                case 0:
                    labelViews.get(i).setText(getResources().getString(R.string.en_first_name));
                    nameEdit.setHint(getResources().getString(R.string.en_first_name_in_english));
                    nameEdit.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    labelViews.get(i).setText(getResources().getString(R.string.en_last_name));
                    familyEdit.setHint(getResources().getString(R.string.en_last_name_in_english));
                    familyEdit.setGravity(Gravity.LEFT);
                    break;

                case 2:
                    labelViews.get(i).setText(getResources().getString(R.string.en_country));
                    stateContainer.setLayoutDirection(0);
                    countryText.setHint(getResources().getString(R.string.en_select_your_country));
                    countryText.setGravity(Gravity.LEFT);
                    break;
                case 3:
                    // Index 3 is the city row; it is hidden together with its picker card.
                    rowContainers.get(i).setVisibility(View.GONE);
                    cityCard.setVisibility(View.GONE);
                    break;
                case 4:
                    labelViews.get(i).setText(getResources().getString(R.string.en_address_details_title));
                    addressEdit.setHint(getResources().getString(R.string.en_address_detail));
                    addressEdit.setGravity(Gravity.LEFT);
                    break;

                case 5:
                    labelViews.get(i).setText(getResources().getString(R.string.en_zip_postal_code));
                    postalCodeEdit.setHint(getResources().getString(R.string.en_enter_your_zip_or_postal_code));
                    postalCodeEdit.setGravity(Gravity.LEFT);
                    break;

                case 6:
                    labelViews.get(i).setText(getResources().getString(R.string.en_mobile));
                    // Mobile keeps its current gravity; only its label and hint change.
                    mobileEdit.setHint(getResources().getString(R.string.en_mobile_number));
                    break;
                case 7:
                    // Index 7 is the landline row; it is hidden along with the container that
                    // holds the area code and number.
                    rowContainers.get(i).setVisibility(View.GONE);
                    phoneContainer.setVisibility(View.GONE);
                    break;
                case 8:
                    labelViews.get(i).setText(getResources().getString(R.string.en_email));
                    emailEdit.setHint(getResources().getString(R.string.en_enter_your_email_address));
                    emailEdit.setGravity(Gravity.LEFT);
                    break;
            }

        }

    }

    /**
     * Switches the form to domestic mode. Mobile gets digits-only input capped at 11, postal code
     * is capped at 10, and the bundled IRANYekan font is applied. Rows become right to left with
     * local labels, and the city and landline rows are shown again. Unlike setupForeignLayout it
     * always clears the fields; onCreate calls it only in add mode.
     */
    public final void setupDomesticLayout() {
        mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLength(mobileEdit, 11);
        setMaxLength(postalCodeEdit, 10);
        clearFields();

        // Each call loads the font file from assets again; createFromAsset throws if the asset
        // path is missing.
        nameEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        familyEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        stateText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        addressEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        postalCodeEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        mobileEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        emailEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        hideErrorViews();

        for (int i = 0; i < rowContainers.size(); i++) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            rowContainers.get(i).setLayoutDirection(1);
            switch (i) {
                case 0:
                    labelViews.get(i).setText(getResources().getString(R.string.name_of_receiver));
                    nameEdit.setHint(getResources().getString(R.string.name_of_receiver));
                    nameEdit.setGravity(Gravity.RIGHT);
                    break;
                case 1:
                    labelViews.get(i).setText(getResources().getString(R.string.family_of_receiver));
                    familyEdit.setHint(getResources().getString(R.string.family_of_receiver));
                    familyEdit.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    labelViews.get(i).setText(getResources().getString(R.string.state));
                    stateContainer.setLayoutDirection(1);
                    stateText.setHint(getResources().getString(R.string.choose_your_state));
                    stateText.setGravity(Gravity.RIGHT);
                    break;
                case 3:
                    // Shows again the rows that foreign mode hides.
                    rowContainers.get(i).setVisibility(View.VISIBLE);
                    cityCard.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    labelViews.get(i).setText(getResources().getString(R.string.post_address));
                    addressEdit.setHint(getResources().getString(R.string.enter_your_address));
                    addressEdit.setGravity(Gravity.RIGHT);
                    break;

                case 5:
                    labelViews.get(i).setText(getResources().getString(R.string.post_code));
                    postalCodeEdit.setHint(getResources().getString(R.string.enter_without_dash_your_postal_code));
                    postalCodeEdit.setGravity(Gravity.RIGHT);
                    break;

                case 6:
                    labelViews.get(i).setText(getResources().getString(R.string.mobile_number));
                    mobileEdit.setHint(getResources().getString(R.string.phone_number));
                    break;
                case 7:
                    rowContainers.get(i).setVisibility(View.VISIBLE);
                    phoneContainer.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    labelViews.get(i).setText(getResources().getString(R.string.email));
                    emailEdit.setHint(getResources().getString(R.string.enter_email));
                    emailEdit.setGravity(Gravity.RIGHT);
                    break;
            }

        }
    }

    @Override
    public void onConnectionError() {
        try {
            hideProgress();
            // Shows the connection error dialog, with its retry button wired to a
            // RetryButtonListener that holds this activity.
            ViewGenerator.newConnectionErrorDialogInstance(this, new
                    RetryButtonListener(this)).show();
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up the views.
        setContentView(R.layout.activity_address_add_edit);
        try {
            progressDialog = new LoadingDialog(this);
            // Keeps the keyboard hidden on entry, and resizes the window when the keyboard opens
            // so the scroll view can still reach the lower fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Views must be bound before the extras are applied, since every branch below writes
            // to them.
            initViews();
            preferencesHelper = new SharedPreferencesHelper();
            final Bundle b = getIntent().getExtras();

            // With no extras, none of the mode setup runs and the layout keeps its XML defaults.
            if (b != null) {
                // foreignChoice shows the row that lets the user switch between domestic and
                // foreign mode.
                if (b.getBoolean("foreignChoice"))
                    foreignModeContainer.setVisibility(View.VISIBLE);
                else
                    foreignModeContainer.setVisibility(View.GONE);

                isNewAddress = b.getBoolean("navigatedFrom");
                // In edit mode the layout mode comes from the address itself, not from the
                // isForeign extra.
                if (!isNewAddress) {
                    final Address address = b.getParcelable("address");
                    if (address != null) {
                        isForeign = address.isForeign();
                        if (isForeign) {
                            // Name and country are filled before setupForeignLayout runs. Because
                            // isNewAddress is false here, that method skips clearFields and the
                            // values stay.
                            stateText.setText(address.getCountryName() != null ? address.getCountryName() : "");
                            if (address.getCountryName() != null && !address.getCountryName().isEmpty())
                                selectedState = new State(Integer.valueOf(address.getCountryId()), address.getCountryName());
                            nameEdit.setText(address.getFirstName() != null ? address.getFirstName() : "");
                            familyEdit.setText(address.getLastName() != null ? address.getLastName() : "");

                            setupForeignLayout();
                        } else {
                            // setupDomesticLayout is not called in this branch, since it would
                            // clear the fields filled here; the layout's XML defaults serve as the
                            // domestic layout.
                            if (address.getStateName() != null && !address.getStateName().isEmpty()) {
                                stateText.setText(address.getStateName());
                                selectedState = new State(Integer.valueOf(address.getStateId()), address.getStateName());
                            }

                            nameEdit.setText(address.getFirstName() != null ? address.getFirstName() : "");
                            familyEdit.setText(address.getLastName() != null ? address.getLastName() : "");
                            phoneCodeEdit.setText(address.getPhoneCode() != null ? address.getPhoneCode() : "");
                            phoneNumberEdit.setText(address.getPhoneNumber() != null ? address.getPhoneNumber() : "");
                            cityText.setText(address.getCityName() != null ? address.getCityName() : "");
                            cityContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_border_background));
                            cityArrowImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_down_black_24dp));
                            cityCard.setClickable(true);
                            // Needs selectedState from above so it can build selectedCity with its
                            // state id.
                            restoreCity(address);
                            cityId = address.getCityId();
                            stateId = address.getStateId();
                        }

                        // Fields shared by both modes are filled after the layout switch, which
                        // restores the countryId and countryName that setupForeignLayout reset.
                        addressEdit.setText(address.getAddress());
                        countryName = address.getCountryName();
                        postalCodeEdit.setText(address.getPostalCode());
                        mobileEdit.setText(address.getCellPhoneNumber());
                        emailEdit.setText(address.getEmail());
                        countryId = address.getCountryId();
                        addressId = address.getId();
                    }
                    // Both picker containers get the black border, even when the address extra was
                    // null.
                    stateContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    cityContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                    // Each requestFocus moves focus on to the next field, ending on nameEdit;
                    // clearFieldsFocus then removes focus from all of them.
                    requestFieldFocus();
                    clearFieldsFocus();
                } else {
                    // In add mode the layout mode comes from the isForeign extra and defaults to
                    // domestic.
                    isForeign = b.getBoolean("isForeign", false);
                    if (isForeign)
                        setupForeignLayout();
                    else
                        setupDomesticLayout();

                }
            }
            // Runs after isNewAddress is set, because the title and button text depend on it.
            setupActionBar();
            findViewById(R.id.address_add_edit_name_edt_txt).requestFocus();
            ((SwitchCompat) findViewById(R.id.address_add_edit_foreign_switch))
                    .setOnCheckedChangeListener(new ForeignToggleListener(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            // Registers this activity as the presenter's view; onDestroy clears it again.
            presenter.view = this;
            registerButton.setOnClickListener(new SaveAddressClickListener(this));
            stateCard.setOnClickListener(new CountryChoiceClickListener(this));
            cityCard.setOnClickListener(new StatePickerClickListener(this));
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The loader is dismissed so it does not outlive the activity.
            if (progressDialog != null)
                hideProgress();
            // Clearing presenter.view drops the presenter's reference to this destroyed activity.
            presenter.view = null;
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onError(final String error) {
        try {
            // Shows the given error text as a long toast; the loader is left as it is.
            Toast.makeText(this, error,
                    Toast.LENGTH_LONG).show();
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reattaches the view on every resume, including the first start right after onCreate.
            presenter.view = this;
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            // Only dismisses the loader; nothing else handles the unauthorized case here.
            hideProgress();
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Restores the city choice from an edit-mode address when it has a city name. It expects
     * selectedState to be set already; if it is null, or the city id is not numeric, the exception
     * is logged and selectedCity stays unset.
     */
    public final void restoreCity(final Address address) {
        try {
            if (address.getCityName() != null && !address.getCityName().isEmpty()) {
                cityText.setText(address.getCityName());
                cityText.setTextColor(ContextCompat.getColor(this, R.color.txt_black));
                cityContainer.setBackgroundResource(R.drawable.rect_border_black_background_transparent);
                cityCard.setClickable(true);
                selectedCity = new City(Integer.valueOf(address.getCityId()), address.getCityName(), selectedState.getId());
            }
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Empties the typed fields and the state label. cityText, the selected state and city, and the
     * stored ids are left untouched.
     */
    public final void clearFields() {
        nameEdit.setText("");
        familyEdit.setText("");
        stateText.setText("");
        addressEdit.setText("");
        postalCodeEdit.setText("");
        mobileEdit.setText("");
        phoneNumberEdit.setText("");
        phoneCodeEdit.setText("");
        emailEdit.setText("");
    }

    @Override
    public final void hideErrorViews() {
        // Hides every per-field error message; the fields' own error states set through
        // setHasError are not reset here.
        nameErrorView.setVisibility(View.GONE);
        familyErrorView.setVisibility(View.GONE);
        postalCodeErrorView.setVisibility(View.GONE);
        addressErrorView.setVisibility(View.GONE);
        mobileErrorView.setVisibility(View.GONE);
        phoneErrorView.setVisibility(View.GONE);
        emailErrorView.setVisibility(View.GONE);
        stateErrorView.setVisibility(View.GONE);
        cityErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmailErrors(List<String> errorList) {
        try {

            // Uses the same newline joining as the other field error methods; only the email field
            // is marked and scrolled to.
            emailErrorView.setText("");
            for (final String error : errorList) {
                emailErrorView.append((emailErrorView.getText().toString().isEmpty() ? "" : "\n") + error);
            }
            emailEdit.setHasError(true);
            emailErrorView.setVisibility(View.VISIBLE);
            CommonUtils.scrollToInputError(emailEdit, scrollView);

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Binds all views and builds the two row lists. The order of the add calls defines the indexes
     * the setup methods switch on, so a new row must be inserted at the same position in both
     * lists.
     */
    public final void initViews() {
        rowContainers = new ArrayList<>();
        labelViews = new ArrayList<>();

        try {
            scrollView = findViewById(R.id.address_add_edit_scroll);
            confirmButtonText = findViewById(R.id.address_add_edit_confirm_btn_text);
            nameEdit = findViewById(R.id.address_add_edit_name_edt_txt);
            familyEdit = findViewById(R.id.address_add_edit_family_edt_txt);
            addressEdit = findViewById(R.id.address_add_edit_address_edt_txt);
            postalCodeEdit = findViewById(R.id.address_add_edit_postal_code_edt_txt);
            mobileEdit = findViewById(R.id.address_add_edit_mobile_number_edt_txt);
            phoneNumberEdit = findViewById(R.id.address_add_edit_phone_number_edt_txt);
            phoneCodeEdit = findViewById(R.id.address_add_edit_code_phone_number_edt_txt);
            emailEdit = findViewById(R.id.address_add_edit_email_edt_txt);
            stateCard = findViewById(R.id.address_add_edit_choose_state_card);
            cityCard = findViewById(R.id.address_add_edit_choose_city_card);
            cityContainer = findViewById(R.id.address_add_edit_city_container);
            registerButton = findViewById(R.id.address_add_edit_register_btn);
            nameErrorView = findViewById(R.id.address_add_edit_invalid_name_txt_view);
            familyErrorView = findViewById(R.id.address_add_edit_invalid_family_txt_view);
            stateErrorView = findViewById(R.id.address_add_edit_invalid_state_txt_view);
            cityErrorView = findViewById(R.id.address_add_edit_invalid_city_txt_view);
            addressErrorView = findViewById(R.id.address_add_edit_invalid_address_txt_view);
            postalCodeErrorView = findViewById(R.id.address_add_edit_invalid_postal_code_txt_view);
            mobileErrorView = findViewById(R.id.address_add_edit_invalid_mobile_txt_view);
            phoneErrorView = findViewById(R.id.address_add_edit_invalid_phone_number_txt_view);
            emailErrorView = findViewById(R.id.address_add_edit_invalid_email_txt_view);
            stateText = findViewById(R.id.address_add_edit_choose_state_txt);
            cityText = findViewById(R.id.address_add_edit_choose_city_txt);
            cityArrowImage = findViewById(R.id.address_add_edit_city_img);
            phoneContainer = findViewById(R.id.address_add_edit_phone_container_constraint);
            stateContainer = findViewById(R.id.address_add_edit_choose_state_container);
            foreignModeContainer = findViewById(R.id.address_add_edit_change_foreign_mode_container);
            rowContainers.add(findViewById(R.id.address_add_edit_name_of_receiver_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_last_name_of_receiver_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_state_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_city_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_address_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_postal_code_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_mobile_number_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_phone_number_text_container));
            rowContainers.add(findViewById(R.id.address_add_edit_email_text_container));

            labelViews.add(findViewById(R.id.address_add_edit_name_of_receiver_text));
            labelViews.add(findViewById(R.id.address_add_edit_last_name_of_receiver_text));
            labelViews.add(findViewById(R.id.address_add_edit_state_text));
            labelViews.add(findViewById(R.id.address_add_edit_city_text));
            labelViews.add(findViewById(R.id.address_add_edit_address_text));
            labelViews.add(findViewById(R.id.address_add_edit_postal_code_text));
            labelViews.add(findViewById(R.id.address_add_edit_mobile_number_text));
            labelViews.add(findViewById(R.id.address_add_edit_phone_number_text));
            labelViews.add(findViewById(R.id.address_add_edit_email_text));

            // Email blocks spaces through NoSpaceInputFilter. setMaxLength is never applied to
            // email, so this filter is never replaced.
            emailEdit.setFilters(new InputFilter[]{NoSpaceInputFilter.INSTANCE});

            // The last argument marks fields that are typed left to right even in domestic mode:
            // postal code, email and both phone parts.
            attachTextWatcher(nameEdit, nameErrorView, false);
            attachTextWatcher(familyEdit, familyErrorView, false);
            attachTextWatcher(addressEdit, addressErrorView, false);
            attachTextWatcher(postalCodeEdit, postalCodeErrorView, true);
            attachTextWatcher(mobileEdit, mobileErrorView, false);
            attachTextWatcher(emailEdit, emailErrorView, true);
            attachTextWatcher(phoneNumberEdit, phoneErrorView, true);
            attachTextWatcher(phoneCodeEdit, phoneErrorView, true);
        } catch (final Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Adds a watcher that fixes the text direction on each change and hides the field's error
     * message after any edit. In domestic mode, flagged fields align left once they hold text and
     * right when empty; in foreign mode every watched field is set left to right.
     */
    public final void attachTextWatcher(final MultiStateEditText editText, final TextView errorView, boolean isEnglish) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (!isForeign) {
                    if (isEnglish) {
                        if (editText.getText().length() > 0) {
                            editText.setGravity(Gravity.LEFT);
                        } else {
                            editText.setGravity(Gravity.RIGHT);
                        }
                        editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                    }
                } else {
                    editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    // Any edit hides the message. Phone code and number share phoneErrorView, so
                    // editing either one hides it.
                    errorView.setVisibility(View.GONE);
                } catch (final Exception ex) {
                    CommonUtils.log(ex);
                }

            }
        });
    }

    /**
     * Once a state exists, this enables the city picker with its normal border; with no state, the
     * card cannot be clicked and gets the alternate border.
     */
    public final void updateStateBackground() {
        if (selectedState != null) {
            cityContainer.setBackgroundResource(R.drawable.rect_border_background);
            cityCard.setClickable(true);
        } else {
            cityContainer.setBackgroundResource(R.drawable.rect_border_background_two);
            cityCard.setClickable(false);

        }

    }

    public void requestFieldFocus() {
        familyEdit.requestFocus();
        addressEdit.requestFocus();
        postalCodeEdit.requestFocus();
        mobileEdit.requestFocus();
        phoneNumberEdit.requestFocus();
        phoneCodeEdit.requestFocus();
        emailEdit.requestFocus();
        nameEdit.requestFocus();
    }

    /**
     * When status is true, shows the given text with the error border. When false, it only hides
     * the message and leaves the border to the caller, as onItemSelected does.
     */
    public final void setCityError(boolean status, String error) {
        if (status) {
            cityErrorView.setText(error);
            cityErrorView.setVisibility(View.VISIBLE);
            cityContainer.setBackgroundResource(R.drawable.rect_border_null_login);
        } else {
            cityErrorView.setVisibility(View.GONE);
        }

    }

    public void clearFieldsFocus() {
        nameEdit.clearFocus();
        familyEdit.clearFocus();
        addressEdit.clearFocus();
        postalCodeEdit.clearFocus();
        mobileEdit.clearFocus();
        phoneNumberEdit.clearFocus();
        phoneCodeEdit.clearFocus();
        emailEdit.clearFocus();
    }

    /**
     * Installs a single LengthFilter, replacing any filters already on the field. Example: a cap
     * of 10 stops input at the tenth character.
     */
    public final void setMaxLength(MultiStateEditText field, int length) {
        field.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
    }

    /**
     * Unlike setCityError, this sets the border in both branches and never changes the message
     * text.
     */
    public final void setStateError(boolean status) {
        if (status) {
            stateErrorView.setVisibility(View.VISIBLE);
            stateContainer.setBackgroundResource(R.drawable.rect_border_null_login);
        } else {
            stateErrorView.setVisibility(View.GONE);
            stateContainer.setBackgroundResource(R.drawable.rect_border_background);

        }

    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context the view interface asks for.
        return this;
    }

    /**
     * Paints the action bar, wires the back arrow to CloseActivityClickListener, and picks the
     * title and button text from isNewAddress, so it must run after onCreate has read that flag.
     */
    public final void setupActionBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            RelativeLayout actionbarContainer = findViewById(R.id.actionbar_container);
            actionbarContainer.setBackgroundColor(getResources().getColor(R.color.txt_black));
            findViewById(R.id.result_list_back_img).setOnClickListener(new CloseActivityClickListener(this));
            final TextView actionbarText = findViewById(R.id.result_list_title_tv);

            if (isNewAddress) {
                actionbarText.setText(getResources().getString(R.string.adding_new_address));
                confirmButtonText.setText(getResources().getString(R.string.register_address));
            } else {
                actionbarText.setText(R.string.address_edit);
                confirmButtonText.setText(getResources().getString(R.string.save_changes));
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
