/*
 * Handles cancelling the connection-error dialog. It hides the loading dialog, then goes back
 * through the fragment's interaction callback, in that order.
 */
package app.payment.result;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final PaymentResultFragment fragment;

    public CancelListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        fragment.hideProgress();
        fragment.fragmentInteractionCallback.goBack();
    }
}
