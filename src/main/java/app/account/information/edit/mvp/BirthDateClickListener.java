/*
 * Click handler that opens the edit screen's birthday picker and seeds it with the held user's
 * current date of birth.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class BirthDateClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;
    public final User user;

    @Override
    public final void onClick(View v) {
        try {
            // A null user passes null to the picker instead of failing with a
            // NullPointerException, and other exceptions are logged rather than propagated.
            activity.showBirthdayPicker(user != null ? user.getDateOfBirth() : null);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public BirthDateClickListener(EditUserInformationActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }
}
