/*
 * Dismisses the held dialog when any view using this listener is clicked.
 */
package app.view.listener;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
