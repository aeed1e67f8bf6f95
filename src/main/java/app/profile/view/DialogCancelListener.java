/*
 * When the connection-error dialog is cancelled, hides the fragment's loading dialog and asks the
 * host, through the fragment's interaction callback, to exit.
 */
package app.profile.view;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ProfileFragment fragment;

    public DialogCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        fragment.loadingDialog.dismiss();
        fragment.fragmentInteractionCallback.requestExit();
    }
}
