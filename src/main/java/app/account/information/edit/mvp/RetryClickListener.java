package app.account.information.edit.mvp;

import android.view.View;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;

/**
 * Asks the presenter to retry. It reaches the presenter through the view holder's activity.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final EditUserInformationActivity.ViewHolder holder;

    @Override
    public final void onClick(View v) {
        holder.activity.presenter.retry();
    }

    public RetryClickListener(EditUserInformationActivity.ViewHolder holder) {
        this.holder = holder;
    }
}
