/*
 * Click handler that opens a StateSelectorDialog created with argument -1 and no preselected state
 * id. It wires the edit activity as the dialog's listener, so the selection is reported back
 * there.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import app.state.selector.StateSelectorDialog;

public final class CityDialogClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;

    @Override
    public final void onClick(View v) {

        try {
            StateSelectorDialog stateSelectorDialog = StateSelectorDialog.newInstance(-1);
            // The listener is assigned before show, so the dialog already has its target when it
            // is displayed.
            stateSelectorDialog.listener = activity;
            stateSelectorDialog.show(activity.getSupportFragmentManager(), StateSelectorDialog.TAG);
        }
        catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public CityDialogClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
