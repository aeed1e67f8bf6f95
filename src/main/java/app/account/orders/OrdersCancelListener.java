/*
 * Cancel handler for the loading dialog: cancelling the dialog leaves the orders screen through
 * the fragment's interaction callback instead of waiting for the request.
 */
package app.account.orders;

import android.content.DialogInterface;

public final class OrdersCancelListener implements DialogInterface.OnCancelListener {
    public final OrdersFragment fragment;

    public OrdersCancelListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.fragmentInteractionCallback.onBackButtonCLicked();
    }
}
