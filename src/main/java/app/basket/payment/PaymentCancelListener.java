package app.basket.payment;

import android.content.DialogInterface;

public final class PaymentCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final PaymentCancelListener CANCEL_LISTENER = new PaymentCancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Nothing to do when the dialog is cancelled.
    }
}
