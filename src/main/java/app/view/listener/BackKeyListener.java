/*
 * Cancels the held dialog when the back key is pressed, and consumes only that key.
 */
package app.view.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Returning true marks back as handled. Other keys return false so normal dialog handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            handled = true;
        }
        return handled;
    }

    public BackKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
