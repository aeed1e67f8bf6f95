/*
 * Opens the state selector dialog when the country field is clicked, asking for one of two lists
 * depending on whether the form is in foreign mode. The activity is set as the dialog's listener,
 * so the pick is reported back to it, and any exception while creating or showing the dialog is
 * logged instead of crashing.
 */
package address.form;

import android.view.View;

import app.state.selector.StateSelectorDialog;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class CountryChoiceClickListener implements View.OnClickListener {
    public final AddressAddEditActivity activity;

    public CountryChoiceClickListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!activity.isForeign) {
                StateSelectorDialog dialog = StateSelectorDialog.newInstance(-1);
                dialog.listener = activity;
                // Shown through the activity's fragment manager under the selector's TAG.
                dialog.show(activity.getSupportFragmentManager(), StateSelectorDialog.TAG);
            } else {
                StateSelectorDialog dialog = StateSelectorDialog.newInstance(-3);
                dialog.listener = activity;
                dialog.show(activity.getSupportFragmentManager(), StateSelectorDialog.TAG);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
