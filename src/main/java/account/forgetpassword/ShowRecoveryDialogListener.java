/*
 * Builds and shows the password-recovery bottom sheet on each click. It creates a fresh dialog,
 * stores it and its submit button on the fragment, attaches the filter, text watcher and submit
 * handler, and sets the show listener before calling show. Other listeners later read these
 * fragment fields: DismissDialogListener cancels recoveryDialog and RetryClickListener clicks
 * loginCard.
 */
package account.forgetpassword;

import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

public final class ShowRecoveryDialogListener implements View.OnClickListener {
    public final ForgetPasswordFragment loginFragment;

    @Override
    public final void onClick(View view) {
        try {
            // The fragment becomes the presenter's view before the dialog is built, so recovery
            // results can reach it.
            loginFragment.presenter.takeView(loginFragment);
            // Each click replaces recoveryDialog and loginCard with new instances, and the
            // fragment no longer holds the earlier ones.
            loginFragment.recoveryDialog = new BottomSheetDialog(loginFragment.getContext(), R.style.Dialog_No_Border);
            loginFragment.recoveryDialog.setCancelable(true);
            loginFragment.recoveryDialog.setCanceledOnTouchOutside(true);
            loginFragment.recoveryDialog.requestWindowFeature(1);
            loginFragment.recoveryDialog.setContentView(R.layout.dialog_password_recovery_bottom_sheet);
            MultiStateEditText multiStateEditText = loginFragment.recoveryDialog.findViewById(R.id.account_recovery_password_username_edt_txt);
            TextView textView = loginFragment.recoveryDialog.findViewById(R.id.account_recovery_password_invalid_username_email_txt_view);
            loginFragment.invalidUsernameContainer = loginFragment.recoveryDialog.findViewById(R.id.account_recovery_password_invalid_data_container_rlt);
            loginFragment.loginCard = loginFragment.recoveryDialog.findViewById(R.id.account_recovery_password_btn);
            // ADJUST_RESIZE makes the dialog window shrink when the soft keyboard opens instead of
            // panning.
            loginFragment.recoveryDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            loginFragment.loginCard.setOnClickListener(new RecoverPasswordClickListener(loginFragment, multiStateEditText, textView));
            // setFilters replaces the field's filter list, so the space filter is the only one
            // applied.
            multiStateEditText.setFilters(new InputFilter[]{PasswordSpaceFilter.INSTANCE});
            multiStateEditText.addTextChangedListener(new RecoveryUsernameWatcher(loginFragment, multiStateEditText, textView));
            // Set before show below, so the first onShow reaches this listener.
            loginFragment.recoveryDialog.setOnShowListener(new RecoveryDialogShowListener(loginFragment, multiStateEditText));
            loginFragment.recoveryDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ShowRecoveryDialogListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.loginFragment = forgetPasswordFragment;
    }
}
