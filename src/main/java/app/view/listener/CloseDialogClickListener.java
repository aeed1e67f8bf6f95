/*
 * Dismisses the held dialog on click, regardless of which view was clicked.
 */
package app.view.listener;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
