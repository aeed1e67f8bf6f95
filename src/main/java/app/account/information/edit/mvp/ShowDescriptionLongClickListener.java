/*
 * Long-click handler that shows the pressed view's content description as a short toast on the
 * edit screen.
 */
package app.account.information.edit.mvp;

import android.view.View;
import android.widget.Toast;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ShowDescriptionLongClickListener implements View.OnLongClickListener {

    public final EditUserInformationActivity activity;

    @Override
    public final boolean onLongClick(final View v) {

        try {
            Toast.makeText(activity, v.getContentDescription(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        // Returning true marks the long click as consumed, so no ordinary click fires for the same
        // press.
        return true;
    }

    public ShowDescriptionLongClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
