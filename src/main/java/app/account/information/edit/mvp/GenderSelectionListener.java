/*
 * Checked-change listener that hides the gender error view on the edit screen on every state
 * change, ignoring whether the button became checked or unchecked.
 */
package app.account.information.edit.mvp;

import android.view.View;
import android.widget.CompoundButton;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class GenderSelectionListener implements CompoundButton.OnCheckedChangeListener  {

    public final EditUserInformationActivity activity;


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // If the error view cannot be found, the NullPointerException from setVisibility is
            // caught and logged, and the change still takes effect.
            activity.findViewById(R.id.edit_user_information_gender_error).setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public GenderSelectionListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
