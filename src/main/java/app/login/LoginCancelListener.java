/*
 * Used by LoginFragment.onConnectionError for the error dialog; on cancel it dismisses the
 * fragment's loading dialog and calls requestExit on fragmentInteractionCallback.
 */
package app.login;

import android.content.DialogInterface;

public final class LoginCancelListener implements DialogInterface.OnCancelListener {
    public final LoginFragment fragment;

    public LoginCancelListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        fragment.progressDialog.dismiss();
        fragment.fragmentInteractionCallback.requestExit();
    }
}
