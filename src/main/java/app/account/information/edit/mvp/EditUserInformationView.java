/*
 * Screen contract that the presenter drives. The presenter reads message strings through
 * getContext, toggles progress, shows or hides per-field error lists, and reports save, validation
 * end and retry, plus other failures through ErrorCallback.
 */
package app.account.information.edit.mvp;

import android.content.Context;

import java.util.List;

import app.common.ErrorCallback;

public interface EditUserInformationView extends ErrorCallback {

    Context getContext();

    void showProgress();

    void hideProgress();

    void showRetryButton();

    /**
     * The presenter calls this after local checks fail and after server field errors are shown,
     * but not after a successful save.
     */
    void onValidationFinished();

    void showFirstNameErrors(List<String> errors);

    void hideFirstNameError();

    void showLastNameErrors(List<String> errors);

    void hideLastNameError();

    void showNationalCodeErrors(List<String> errors);

    void hideNationalCodeError();

    void showEmailErrors(List<String> errors);

    void hideEmailError();

    void showMobileErrors(List<String> errors);

    void hideMobileError();

    void showCityError();

    void onInformationSaved();

    void showUnknownFieldErrors(List<String> errors);


}
