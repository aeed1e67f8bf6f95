/*
 * When the dialog it is set on is cancelled, runs the activity's onBackPressed, so cancelling acts
 * the same as pressing back on the address list.
 */
package app.address.controller;

import android.content.DialogInterface;

import ir.talneto.gajmarket.addresses.AddressActivity;

public final class BackPressCancelListener implements DialogInterface.OnCancelListener {
    public final AddressActivity activity;

    public BackPressCancelListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
