package app.login;

import android.content.DialogInterface;

public final class LoginCancelListener implements DialogInterface.OnCancelListener {
    public final LoginFragment fragment;

    public LoginCancelListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LoginFragment loginFragment = this.fragment;
        // Cancelling the error dialog dismisses progress and asks the host to exit instead of
        // retrying.
        loginFragment.progressDialog.dismiss();
        loginFragment.fragmentInteractionCallback.requestExit();
    }
}
