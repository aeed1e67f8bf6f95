/*
 * Save-button handler that clears focus from the five text inputs, then passes the activity's
 * built request model, with cookies from its preferences helper, to the presenter.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class SaveClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;


    @Override
    public final void onClick(View v) {
        // Any exception, including one raised while building the model or reading cookies, is
        // logged, and nothing is submitted for that click.
        try {
            activity.firstNameInput.clearFocus();
            activity.lastNameInput.clearFocus();
            activity.nationalCodeInput.clearFocus();
            activity.emailInput.clearFocus();
            activity.mobileNumberInput.clearFocus();

            activity.presenter.submitInformation(activity.sharedPreferencesHelper.getCookies(), activity.buildRequestModel());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public SaveClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
