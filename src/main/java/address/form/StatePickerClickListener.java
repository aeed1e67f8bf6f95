/*
 * Opens the selector dialog for the cities of the currently selected state, passing that state's
 * id in the dialog arguments under "request_state_id_key". With no state selected, as right after
 * ForeignToggleListener clears it, the click does nothing. The activity receives the pick as the
 * dialog's listener, and exceptions are logged.
 */
package address.form;

import android.view.View;

import app.state.selector.StateSelectorDialog;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class StatePickerClickListener implements View.OnClickListener {
    public final AddressAddEditActivity activity;

    public StatePickerClickListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            AbsItem selectedState = activity.selectedState;
            // Cities can only be listed once a state has been chosen
            if (selectedState != null) {
                int id = selectedState.getId();
                StateSelectorDialog dialog = StateSelectorDialog.newInstance(-2);
                dialog.getArguments().putInt("request_state_id_key", id);
                dialog.listener = activity;
                dialog.show(activity.getSupportFragmentManager(), StateSelectorDialog.TAG);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
