/*
 * Validates an edit-profile request on the attached view and, if every check passes, sends it
 * through the forwarder's delegate. The view is attached with takeView and cleared with dropView.
 * Every view access goes through isMvpNotNull, including inside the submit callbacks, so a reply
 * that arrives after dropView changes nothing. submitInformation runs all field checks in
 * sequence, showing or hiding each field's error, then either ends with onValidationFinished or
 * converts the birth date, shows progress and submits. Server callbacks hide progress and route to
 * save, field-error, general-error, unauthorized or connection-error handling on the view.
 */
package app.account.information.edit.mvp;

import android.util.Patterns;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;
import ir.talneto.gajmarket.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.account.edit.contract.EditUserInfoContract;
import app.account.edit.contract.EditUserInfoForwarder;

public class EditUserInformationPresenterImpl implements EditUserInformationPresenter {


    /**
     * Final and non-null. Its delegate performs the actual submission.
     */
    public final EditUserInfoForwarder interactor;

    /**
     * Null while no view is attached. The callbacks read this field again when they run rather
     * than capturing a view.
     */
    public EditUserInformationView view;

    /**
     * Throws a NullPointerException on a null interactor, so a constructed presenter always has
     * one.
     */
    public EditUserInformationPresenterImpl(EditUserInfoForwarder interactor) {
        this.interactor = Objects.requireNonNull(interactor);
    }

    @Override
    public void takeView(EditUserInformationView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void submitInformation(String cookies, EditUserInformationRequestModel requestModel) {

        // Without an attached view nothing is validated and nothing is submitted
        boolean isValid = false;

        if (isMvpNotNull()) {
            // Starts true once a view exists. Each failed check clears it, but the remaining
            // checks still run, so every invalid field shows its error in one pass.
            isValid = true;

            // For the first name, a blank value gets the empty message. Otherwise isValidName
            // decides between the format message and hiding the error.
            if (isBlank(requestModel.getFirstName())) {
                isValid = false;
                List<String> errors = new ArrayList<>();
                errors.add(view.getContext().getString(R.string.edit_user_info_first_name_empty_message));
                view.showFirstNameErrors(errors);
            } else {
                if (!isValidName(requestModel.getFirstName())) {
                    isValid = false;
                    List<String> errors = new ArrayList<>();
                    errors.add(view.getContext().getString(R.string.edit_user_info_first_name_error_message));
                    view.showFirstNameErrors(errors);
                } else view.hideFirstNameError();
            }

            // Same two-step check as the first name, using the last-name messages.
            if (isBlank(requestModel.getLastName())) {
                isValid = false;
                List<String> errors = new ArrayList<>();
                errors.add(view.getContext().getString(R.string.edit_user_info_last_name_empty_message));
                view.showLastNameErrors(errors);
            } else {
                if (!isValidName(requestModel.getLastName())) {
                    isValid = false;
                    List<String> errors = new ArrayList<>();
                    errors.add(view.getContext().getString(R.string.edit_user_info_last_name_error_message));
                    view.showLastNameErrors(errors);
                } else view.hideLastNameError();
            }

            // The national code must be non-blank and exactly 10 characters long. Only the length
            // is checked here, so "0012345678" passes and "123" gets the format message.
            if (isBlank(requestModel.getNationalCode())) {
                isValid = false;
                List<String> errors = new ArrayList<>();
                errors.add(view.getContext().getString(R.string.edit_user_info_national_code_empty_message));
                view.showNationalCodeErrors(errors);
            } else {
                if (!(requestModel.getNationalCode().length() == 10)) {
                    isValid = false;
                    List<String> errors = new ArrayList<>();
                    errors.add(view.getContext().getString(R.string.edit_user_info_national_code_error_message));
                    view.showNationalCodeErrors(errors);
                } else view.hideNationalCodeError();
            }

            // Email is optional. A blank value skips the check entirely and neither shows nor
            // hides its error, while a non-blank value must match Patterns.EMAIL_ADDRESS.
            if (!isBlank(requestModel.getEmail())) {
                if (!Patterns.EMAIL_ADDRESS.matcher(requestModel.getEmail()).matches()) {
                    isValid = false;
                    List<String> errors = new ArrayList<>();
                    errors.add(view.getContext().getString(R.string.edit_user_info_email_error_message));
                    view.showEmailErrors(errors);
                } else view.hideEmailError();
            }

            // A city is required only when the state id is not -1. In that case, a city id of -1
            // fails through showCityError, which takes no message list.
            if (!(requestModel.getStateId() == -1)) {
                if (requestModel.getCityId() == -1) {
                    isValid = false;
                    view.showCityError();
                }
            }

            if (isBlank(requestModel.getMobile())) {
                isValid = false;
                List<String> errors = new ArrayList<>();
                errors.add(view.getContext().getString(R.string.edit_user_info_phone_number_empty_message));
                view.showMobileErrors(errors);
            } else {
                // matches needs the whole string to be 11 digits, so "0912345678" (10 digits) and
                // "19123456789" (wrong prefix) fail, while "09123456789" passes.
                String mobile = requestModel.getMobile();
                // A mobile number is 11 digits without spaces, starting with 09
                if (StringUtils.doesHaveSpaces(mobile) || !mobile.matches("\\d{11}") || !mobile.startsWith("09")) {
                    isValid = false;
                    List<String> errors = new ArrayList<>();
                    errors.add(view.getContext().getString(R.string.edit_user_info_phone_number_error_message));
                    view.showMobileErrors(errors);

                } else view.hideMobileError();
            }

        }

        if (isValid) {

            // The form's Jalali date is converted to a Gregorian ISO string for the request. A
            // null date sets dateOfBirth to null, so no earlier value is sent.
            if (requestModel.getFormattedDate() != null) {
                String birthDate = CommonUtils.convertJalaliToGregorianIsoDate(requestModel.getFormattedDate());
                requestModel.setDateOfBirth(birthDate);
            }else requestModel.setDateOfBirth(null);

            if (isMvpNotNull()) {
                view.showProgress();
            }

            // Each callback below hides progress before reporting and does nothing if the view has
            // been dropped by then.
            interactor.delegate.submitEdit(cookies, requestModel, new EditUserInfoView() {
                @Override
                public void onSaved() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onInformationSaved();
                    }
                }

                @Override
                public void showErrors(List<ErrorUtil.Field> fieldErrors) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        for (ErrorUtil.Field error : fieldErrors) {
                            // The server field name is cut after its first dot and lowercased, so
                            // "model.FirstName" becomes "firstname". With no dot, indexOf gives
                            // -1, and -1 + 1 = 0 keeps the whole name.
                            switch (error.getName().substring(error.getName().indexOf(".") + 1).toLowerCase()) {
                                case "firstname":
                                    view.showFirstNameErrors(error.getErrors());
                                    break;
                                case "lastname":
                                    view.showLastNameErrors(error.getErrors());
                                    break;
                                case "nationalcode":
                                    view.showNationalCodeErrors(error.getErrors());
                                    break;
                                case "email":
                                    view.showEmailErrors(error.getErrors());
                                    break;
                                case "mobile":
                                    view.showMobileErrors(error.getErrors());
                                    break;
                                // Names that match none of the five cases go to
                                // showUnknownFieldErrors with their own error lists.
                                default:
                                    view.showUnknownFieldErrors(error.getErrors());
                            }
                        }
                        // Called once, after every returned field error has been shown, not once
                        // per field.
                        view.onValidationFinished();
                    }
                }

                @Override
                public void onError(String error) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onError(error);
                    }

                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onUnAuthorized();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }
            });
        } else {
            // Local failures also end with onValidationFinished, so the view gets the same closing
            // call on both error paths, but not after a successful save.
            if (isMvpNotNull()) view.onValidationFinished();
        }
    }

    /**
     * Null, empty and whitespace-only strings such as "  " count as blank.
     */
    public final boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    @Override
    public void retry() {
        // Only asks the view to show its retry button. Nothing is resubmitted here.
        if (isMvpNotNull())
            view.showRetryButton();
    }

    /**
     * Either test is enough: a Persian string passes even when it contains special characters, and
     * any string without special characters passes.
     */
    public final boolean isValidName(String name) {
        return StringUtils.isPersianString(name) || !StringUtils.doesHaveSpecialCharacter(name);
    }

    /**
     * The single null check used before every view call in this class.
     */
    public boolean isMvpNotNull() {
        return view != null;
    }
}
