/*
 * Wires the sort bottom sheet once it is shown. The close button cancels the sheet, the radio
 * group shows the fragment's current sort, and checking a new option applies it. The label of the
 * first option depends on where the list was opened from.
 */
package app.home.presenter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class SortDialogShowListener implements DialogInterface.OnShowListener {
    public final ResultListFragment fragment;
    public final BottomSheetDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        try {
            ((AppCompatImageButton) dialog.findViewById(R.id.sort_close_btn)).setOnClickListener(new DialogCloseListener(dialog));
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.sort_radio_group);
            // The saved choice is checked before the change listener is attached, so restoring it
            // does not trigger a dismiss and reload.
            radioGroup.check(fragment.sortSelection);
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(R.id.radio_group_newest_item);
            // Lists opened from search label this button as most relevant, and all others label it
            // as newest; the button id is the same either way.
            if (fragment.navigatedFrom == ViewGenerator.FROM_SEARCH) {
                radioButton.setText(fragment.getString(R.string.sort_most_relevant));
            } else {
                radioButton.setText(fragment.getString(R.string.sort_newest));
            }
            radioGroup.setOnCheckedChangeListener(new SortChangeListener(fragment, dialogInterface));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public SortDialogShowListener(ResultListFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
