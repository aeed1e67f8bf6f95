/*
 * Cancel handler for the connection-error dialog: it first dismisses the fragment's loading dialog
 * so it is not left showing, then leaves the orders screen through the interaction callback.
 */
package app.account.orders;

import android.content.DialogInterface;

public final class OrdersDialogCancelListener implements DialogInterface.OnCancelListener {
    public final OrdersFragment fragment;

    public OrdersDialogCancelListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.progressDialog.dismiss();
        this.fragment.fragmentInteractionCallback.onBackButtonCLicked();
    }
}
