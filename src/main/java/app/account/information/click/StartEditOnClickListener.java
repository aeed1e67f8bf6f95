/*
 * Click handler that opens EditUserInformationActivity for the held user through createIntent. It
 * uses startActivityForResult with request code 273, and the edit screen's result is delivered to
 * UserInformationActivity.onActivityResult with that code.
 */
package app.account.information.click;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class StartEditOnClickListener implements View.OnClickListener{

    public final UserInformationActivity activity;
    public final User user;

    @Override
    public final void onClick(View v) {
        // Any exception from createIntent or from starting the activity is logged, and the click
        // then has no effect.
        try {
            activity.startActivityForResult(EditUserInformationActivity.createIntent(activity, user), 273);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public StartEditOnClickListener(UserInformationActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }
}
