/*
 * Click handler that forwards to the presenter's retry. That call only shows the retry button when
 * a view is attached and does not resubmit anything.
 */
package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;

/**
 * Asks the presenter to retry, through the edit screen.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final EditUserInformationActivity activity;

    @Override
    public final void onClick(View v) {
        activity.presenter.retry();
    }

    public RetryClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
