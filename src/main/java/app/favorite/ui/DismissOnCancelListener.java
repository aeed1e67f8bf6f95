/*
 * When the connection-error dialog is cancelled, hides the loading dialog and navigates back,
 * giving up the failed load or removal instead of retrying it.
 */
package app.favorite.ui;

import android.content.DialogInterface;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public final FavoritesFragment fragment;

    public DismissOnCancelListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.progressDialog.dismiss();
        fragment.fragmentInteractionCallback.navigateBack();
    }
}
