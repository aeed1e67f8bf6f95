/*
 * Sends a click on the attached view to the activity's onBackPressed, so it follows the same path
 * as the system back key.
 */
package app.address.controller;

import android.view.View;

import ir.talneto.gajmarket.addresses.AddressActivity;

public final class BackClickListener implements View.OnClickListener {

    public final AddressActivity activity;

    public BackClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
