package app.profile.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

/**
 * Logout needs confirmation. Only the dialog's positive button starts the request.
 */
public final class LogoutConfirmListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public LogoutConfirmListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment pf = fragment;
        try {
            // Any failure while building or showing the dialog is logged, and the click then does
            // nothing.
            Dialog confirmDialog = ViewGenerator.newConfirmDialogInstance(pf.getContext());
            ((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText(pf.getString(R.string.exit_from_your_account));
            // A new LogoutClickListener per dialog, bound to this fragment.
            confirmDialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(new LogoutClickListener(pf));
            confirmDialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
