/*
 * When the connection-error dialog is cancelled, this closes the fragment's loading dialog, and
 * finishes the hosting activity if no address list was ever shown because the adapter is still
 * null.
 */
package app.basket.address;

import android.content.DialogInterface;

public final class AddressCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final BasketAddressFragment fragment;

    public AddressCancelListener(BasketAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.loadingDialog.dismiss();
        if (fragment.addressAdapter == null) {
            fragment.getActivity().finish();
        }
    }
}
