/*
 * Cancel listener for the connection-error dialog. It hides the fragment's loading dialog and
 * tells the host callback that the error was dismissed.
 */
package app.categories.menu;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    public final CategoriesFragment fragment;

    public DismissOnCancelListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.progressDialog.dismiss();
        fragment.fragmentInteractionCallback.onConnectionErrorDismissed();
    }
}
