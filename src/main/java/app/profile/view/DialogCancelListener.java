package app.profile.view;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ProfileFragment fragment;

    public DialogCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ProfileFragment pf = fragment;
        pf.loadingDialog.dismiss();
        pf.fragmentInteractionCallback.requestExit();
    }
}
