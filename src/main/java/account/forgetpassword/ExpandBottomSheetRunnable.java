/*
 * Forces a bottom-sheet dialog into its fully expanded state when run.
 */
package account.forgetpassword;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.talneto.gajmarket.R;

public final class ExpandBottomSheetRunnable implements Runnable {
    public final DialogInterface dialog;

    @Override
    public final void run() {
        // Expects a BottomSheetDialog whose content holds the design_bottom_sheet frame; any other
        // dialog type throws ClassCastException here, and this method has no catch of its own.
        BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) this.dialog).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public ExpandBottomSheetRunnable(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }
}
