/*
 * Declares what the address form screen must offer its presenter: per-field error lists, a general
 * error list, hiding of the progress indicator and of all errors, success callbacks for adding and
 * for editing, and a Context. The inherited ErrorCallback adds the error, unauthorized and
 * connection-failure hooks that presenters call on their views.
 */
package address.form;

import android.content.Context;

import app.common.ErrorCallback;

import java.util.List;

public interface AddressEditorView extends ErrorCallback {
    void showFirstNameErrors(List<String> firstNameErrors);

    void hideProgress();

    void showLastNameErrors(List<String> lastNameErrors);

    void showCellPhoneErrors(List<String> cellPhonErrors);

    void showEmailErrors(List<String> emailErrors);

    /**
     * Hides the error messages of every field.
     */
    void hideErrorViews();

    void showStateErrors(List<String> stateErrors);

    void showCityErrors(List<String> cityErrors);

    void showPhoneNumberErrors(List<String> phoneNumberErrors);


    void showPostalCodeErrors(List<String> postalCodeErrors);

    void showAddressErrors(List<String> addressErrors);

    void onAddressRegistered();

    void onAddressEdited();

    /**
     * Messages not tied to any field of the form.
     */
    void showInputErrors(List<String> errors);

    Context getContext();
}
