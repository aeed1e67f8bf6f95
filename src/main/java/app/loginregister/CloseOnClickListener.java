/*
 * Click handler that closes the login/register screen as cancelled: it hides the keyboard,
 * finishes the activity and sets RESULT_CANCELED, logging any exception instead of letting it
 * reach the click dispatch.
 */
package app.loginregister;

import android.app.Activity;
import android.view.View;

import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.Objects;

public final class CloseOnClickListener implements View.OnClickListener {
    public final LoginRegisterActivity activity;

    @Override public final void onClick(View view) {
        // A null activity throws here, before the try, so that failure is not logged.
        Objects.requireNonNull(activity);
        try {
            CommonUtils.hideKeyboard(activity);
            activity.finish();
            activity.setResult(Activity.RESULT_CANCELED);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public CloseOnClickListener(LoginRegisterActivity activity) {
        this.activity = activity;
    }
}
