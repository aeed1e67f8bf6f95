package address.form;

import android.content.Context;

import app.common.ErrorCallback;

import java.util.List;

/**
 * The add/edit form as seen by its presenter. Each show*Errors call gets the messages for one
 * field.
 */
public interface AddressEditorView extends ErrorCallback {
    void showFirstNameErrors(List<String> firstNameErrors);

    void hideProgress();

    void showLastNameErrors(List<String> lastNameErrors);

    void showCellPhoneErrors(List<String> cellPhonErrors);

    void showEmailErrors(List<String> emailErrors);

    /**
     * Clears the entered address data.
     */
    void resetAddressFields();

    void showStateErrors(List<String> stateErrors);

    void showCityErrors(List<String> cityErrors);

    void showPhoneNumberErrors(List<String> phoneNumberErrors);

    void showPhoneCodeErrors(List<String> phoneCodeErrors);

    void showPostalCodeErrors(List<String> postalCodeErrors);

    void showAddressErrors(List<String> addressErrors);

    void showForeignFields();

    Context getContext();

    void showProgress();
}
