/*
 * Switches the form between foreign and domestic modes when the checkbox changes, then resets the
 * form so nothing entered under one mode carries over. The flag is written before the layout is
 * rebuilt, and both selections are cleared before updateStateBackground runs, so those calls see
 * the new mode and an empty selection.
 */
package address.form;

import android.widget.CompoundButton;

import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;

public final class ForeignToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    public final AddressAddEditActivity activity;

    public ForeignToggleListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.isForeign = true;
            activity.setupForeignLayout();
        } else {
            activity.isForeign = false;
            activity.setupDomesticLayout();
        }
        activity.nameEdit.requestFocus();
        activity.hideErrorViews();
        activity.clearFields();
        activity.cityText.setText("");
        activity.setCityError(false, "");
        activity.setStateError(false);
        activity.selectedState = null;
        activity.selectedCity = null;
        activity.updateStateBackground();
    }
}
