/*
 * Runs the try-again action on click, then dismisses the dialog that showed the button.
 */
package app.view.listener;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.utils.ViewGenerator;

public final class TryAgainClickListener implements View.OnClickListener {

    public final ViewGenerator.TryAgainListener tryAgainListener;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // The listener runs first, so an exception in onTryAgain leaves the dialog open.
        tryAgainListener.onTryAgain();
        dialog.dismiss();
    }

    public TryAgainClickListener(ViewGenerator.TryAgainListener tryAgainListener, Dialog dialog) {
        this.tryAgainListener = tryAgainListener;
        this.dialog = dialog;
    }
}
