/*
 * Retry callback for the user-information screen. It shows the activity's loading dialog, then
 * calls the presenter's login again with cookies read from a new SharedPreferencesHelper.
 */
package app.account.information.click;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class InformationTryAgainListener implements ViewGenerator.TryAgainListener {

    public final UserInformationActivity activity;


    @Override
    public final void onTryAgain() {
        // A thrown exception is only logged through CommonUtils, so the retry callback does not
        // pass failures back to its caller.
        try {
            activity.loadingDialog.show();
            activity.presenter.login(new SharedPreferencesHelper().getCookies());

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    public InformationTryAgainListener(UserInformationActivity activity) {
        this.activity = activity;
    }
}
