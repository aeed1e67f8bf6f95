/*
 * Builds the same intent and request code 342 as the other add listeners, so whichever control
 * starts the add screen, the result arrives at the list activity under that one code; failures are
 * logged.
 */
package app.address.controller;

import android.view.View;

import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class AddAddressMenuListener implements View.OnClickListener {
    public final AddressActivity activity;

    public AddAddressMenuListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivityForResult(AddressAddEditActivity.createIntent(activity, true, false, true, null), 342);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
