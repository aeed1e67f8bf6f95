/*
 * Exits the screen when a dialog is cancelled, but only if the fragment's errorDialog is null;
 * while an error dialog is held, cancelling leaves the screen open.
 */
package app.basket.fragment;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BasketFragment fragment;

    @Override
    public final void onCancel(final DialogInterface dialog) {
        if (fragment.errorDialog == null) {
            fragment.fragmentInteractionCallback.requestExit();
        }
    }

    public CancelListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
