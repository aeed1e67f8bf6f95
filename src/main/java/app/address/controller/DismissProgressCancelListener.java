/*
 * When a dialog is cancelled, dismisses the activity's progress dialog and then finishes the
 * activity; progressDialog must be non-null by then or the call throws.
 */
package app.address.controller;

import android.content.DialogInterface;

import ir.talneto.gajmarket.addresses.AddressActivity;

public final class DismissProgressCancelListener implements DialogInterface.OnCancelListener {

    public final AddressActivity activity;

    public DismissProgressCancelListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
