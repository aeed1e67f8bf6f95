/*
 * On dialog cancel, dismisses the fragment's loading dialog first and then asks the interaction
 * callback to go back.
 */
package app.home.presenter;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ResultListFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialog) {

        fragment.loadingDialog.dismiss();
        // The callback can be null, in which case only the loading dialog is dismissed.
        if (fragment.fragmentInteractionCallback != null) {
            fragment.fragmentInteractionCallback.goBack();
        }
    }

    public DialogCancelListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
