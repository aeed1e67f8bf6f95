/*
 * Click handler that cancels the bottom-sheet dialog it was built with, so a close button acts
 * like a user cancel and fires any cancel listener.
 */
package app.home.presenter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {

        dialog.cancel();
    }

    public DialogCloseListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
