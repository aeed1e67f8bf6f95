/*
 * When a dialog is cancelled, for example with the back key, MainActivity handles it as a back
 * press.
 */
package app.main;

import android.content.DialogInterface;

import ir.talneto.gajmarket.main.MainActivity;

public final class BackOnCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    @Override public final void onCancel(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }

    public BackOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }
}
