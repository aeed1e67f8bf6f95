/*
 * Asks for confirmation before logging out. On click it builds a confirm dialog, titles it with
 * the exit-account string and binds its positive button to LogoutClickListener, so logout starts
 * only when the user confirms. Any failure while building the dialog is logged and no dialog
 * appears.
 */
package app.profile.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class LogoutConfirmListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public LogoutConfirmListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Dialog confirmDialog = ViewGenerator.newConfirmDialogInstance(fragment.getContext());
            ((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(fragment.getString(R.string.exit_from_your_account));
            confirmDialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(new LogoutClickListener(fragment));
            confirmDialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
