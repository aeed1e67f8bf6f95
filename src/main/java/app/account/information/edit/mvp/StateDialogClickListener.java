/*
 * Click handler that opens a StateSelectorDialog created with argument -2 and the currently
 * selected state's id under "request_state_id_key". It reports the choice to the edit activity.
 * When no state is selected, the click does nothing.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.model.State;
import ir.talneto.gajmarket.utils.CommonUtils;
import app.state.selector.StateSelectorDialog;

public final class StateDialogClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            if (activity.selectedState != null) {
                // Copies the id and name into a new State and reads the id back from it. Only the
                // id reaches the dialog.
                State state = new State(activity.selectedState.getId(), activity.selectedState.getName());
                int id = state.getId();

                StateSelectorDialog stateSelectorDialog  = StateSelectorDialog.newInstance(-2);
                // Adds the id to the arguments bundle that newInstance attached, before show. If
                // there are no arguments, the NullPointerException is caught below and no dialog
                // appears.
                stateSelectorDialog.getArguments().putInt("request_state_id_key", id);
                stateSelectorDialog.listener = activity;
                stateSelectorDialog.show(activity.getSupportFragmentManager(), StateSelectorDialog.TAG);
            }
        }
        catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public StateDialogClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
