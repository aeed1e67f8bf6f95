/*
 * Retry callback that resubmits the edit form. It rebuilds the request model through the activity
 * and passes it, with freshly read cookies, to the presenter, which validates again before
 * sending.
 */
package app.account.information.edit.mvp;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class SubmitTryAgainListener implements ViewGenerator.TryAgainListener {

    public final EditUserInformationActivity activity;


    @Override
    public final void onTryAgain() {

        // Unlike the save button handler, this has no catch, so an exception here propagates to
        // whoever invoked the retry.
        activity.presenter.submitInformation(activity.sharedPreferencesHelper.getCookies(), activity.buildRequestModel());
    }

    public SubmitTryAgainListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
