/*
 * Long-click handler that shows the pressed view's content description as a short toast on the
 * edit screen.
 */
package app.account.information.edit.mvp;

import android.view.View;
import android.widget.Toast;

import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ToastLongClickListener implements View.OnLongClickListener {

    public final EditUserInformationActivity activity;


    @Override
    public final boolean onLongClick(View v) {

        // A failure while creating or showing the toast is only logged. The method still reports
        // the long click as handled.
        try {
            Toast.makeText(activity, v.getContentDescription(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        // True consumes the long click, so the view does not also perform a normal click when the
        // press ends.
        return true;
    }

    public ToastLongClickListener(EditUserInformationActivity activity) {
        this.activity = activity;
    }
}
