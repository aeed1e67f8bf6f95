/*
 * Repeats the save after a failed request: it shows the activity's progress dialog, if one exists,
 * and then programmatically clicks the register button so that button's own listener runs again.
 * Exceptions are logged.
 */
package address.form;

import android.app.Dialog;

import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryButtonListener implements ViewGenerator.TryAgainListener {
    public final AddressAddEditActivity activity;

    public RetryButtonListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTryAgain() {
        try {
            Dialog dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            activity.registerButton.callOnClick();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
