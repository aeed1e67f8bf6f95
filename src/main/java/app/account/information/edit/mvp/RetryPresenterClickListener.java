/*
 * Click handler that calls the edit activity's presenter retry. The presenter is read at click
 * time, so it must be set on the activity before any click arrives.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;

public final class RetryPresenterClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;


    @Override
    public final void onClick(View v) {
        activity.presenter.retry();
    }

    public RetryPresenterClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
