/*
 * Checked-change handler for the gender buttons. Whenever a button's checked state changes in
 * either direction, it hides the edit screen's gender error view.
 */
package app.account.information.edit.mvp;

import android.view.View;
import android.widget.CompoundButton;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class GenderErrorHider implements CompoundButton.OnCheckedChangeListener  {

    public final EditUserInformationActivity activity;


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // findViewById gives null if the id is missing from the layout. The resulting
            // NullPointerException is caught and only logged.
            activity.findViewById(R.id.edit_user_information_gender_error).setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public GenderErrorHider(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
