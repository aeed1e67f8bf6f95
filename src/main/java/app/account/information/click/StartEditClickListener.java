/*
 * Click handler that builds an intent for EditUserInformationActivity with its createIntent helper
 * for the held user. It starts that activity for a result with request code 273, so the outcome
 * comes back to UserInformationActivity's onActivityResult under that code.
 */
package app.account.information.click;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class StartEditClickListener implements View.OnClickListener {

    public final UserInformationActivity activity;
    public final User user;

    @Override
    public final void onClick(View v) {
        // Failures while building or starting the intent are logged and swallowed, and the current
        // screen stays as it is.
        try {
            activity.startActivityForResult(EditUserInformationActivity.createIntent(activity, user), 273);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public StartEditClickListener(UserInformationActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }
}
