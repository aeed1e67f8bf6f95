/*
 * Dialog cancel handler that closes the whole UserInformationActivity when a dialog is cancelled,
 * for example by back or an outside touch, instead of leaving the screen open.
 */
package app.account.information.click;

import android.content.DialogInterface;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;

public final class FinishCancelListener implements DialogInterface.OnCancelListener {

    public final UserInformationActivity activity;


    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    public FinishCancelListener(UserInformationActivity activity) {
        this.activity = activity;
    }
}
