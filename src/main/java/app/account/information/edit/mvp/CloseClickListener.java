/*
 * Click handler that closes the edit screen with a plain finish. No result is set here, so the
 * caller gets whatever result the activity set earlier, which Android treats as cancelled by
 * default.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;

public final class CloseClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;


    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public CloseClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
