/*
 * Opens the sort menu as a borderless bottom sheet that the user can cancel by pressing back or
 * touching outside. Its controls are wired by SortDialogShowListener once the sheet is shown.
 */
package app.home.presenter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.view.Window;

import ir.talneto.gajmarket.R;

public final class SortClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onClick(View view) {

        final BottomSheetDialog dialog = new BottomSheetDialog(fragment.getContext(), R.style.Dialog_No_Border);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sort_menu_layout);
        // The show listener looks up the close button and radio group in the content after the
        // sheet is displayed.
        dialog.setOnShowListener(new SortDialogShowListener(fragment, dialog));
        dialog.show();
    }

    public SortClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
