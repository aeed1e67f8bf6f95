package app.address.controller;

import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

/**
 * Runs again whichever request last failed on the address list.
 */
public final class ReloadAddressesListener implements ViewGenerator.TryAgainListener {

    public final AddressActivity activity;

    public ReloadAddressesListener(AddressActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog is shown first so the retry looks the same as the first attempt.
     */
    @Override
    public void onTryAgain() {
        try {
            activity.progressDialog.show();
            // Repeat whichever request was made last: the delete or the full reload
            if (!activity.isLoading) {
                // Uses the saved selectedPosition, so it must still point at the item whose delete
                // failed.
                activity.presenter.deleteAddress(activity.preferencesHelper.getCookies(), activity.addressAdapter.getItemAt(activity.selectedPosition).getId());
            } else {
                activity.presenter.loadAddresses(activity.preferencesHelper.getCookies(), CommonUtils.AddressType.ALL);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
