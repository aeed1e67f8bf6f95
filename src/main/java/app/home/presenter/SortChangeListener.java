/*
 * Applies a sort choice: it stores the checked radio id on the fragment, closes the sort dialog,
 * then reloads the results.
 */
package app.home.presenter;

import android.content.DialogInterface;
import android.widget.RadioGroup;

public final class SortChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ResultListFragment fragment;
    public final DialogInterface dialog;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        // Stored before refreshResults runs, and SortDialogShowListener checks this same id when
        // the dialog is next shown.
        fragment.sortSelection = checkedId;
        dialog.dismiss();
        fragment.refreshResults();
    }

    public SortChangeListener(ResultListFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
