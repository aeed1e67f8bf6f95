/*
 * Confirms deleting the address at the position fixed at construction: it shows progress, marks
 * the last request as a delete by clearing isLoading so ReloadAddressesListener retries the
 * delete, sends the request with that item's id, records the position and dismisses the
 * confirmation dialog. Exceptions are logged.
 */
package app.address.controller;

import android.view.View;

import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class SelectAddressClickListener implements View.OnClickListener {

    public final AddressActivity activity;
    public final int position;

    public SelectAddressClickListener(AddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.progressDialog.show();
            activity.isLoading = false;
            activity.presenter.deleteAddress(activity.preferencesHelper.getCookies(), activity.addressAdapter.getItemAt(position).getId());
            // Saved so the retry listener and onAddressDeleted find the same item again.
            activity.selectedPosition = position;
            activity.confirmDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
