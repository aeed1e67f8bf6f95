/*
 * Click handler that opens ChangePasswordActivity from the user-information screen with an
 * explicit intent. Nothing here finishes the information activity, so it is still there when the
 * password screen closes.
 */
package app.account.information.click;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final UserInformationActivity activity;


    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    public ChangePasswordClickListener(UserInformationActivity activity) {
        this.activity = activity;
    }
}
