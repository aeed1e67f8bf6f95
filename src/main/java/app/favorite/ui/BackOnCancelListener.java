/*
 * Leaves the screen when the loading dialog is cancelled, by asking the fragment's interaction
 * callback to navigate back.
 */
package app.favorite.ui;

import android.content.DialogInterface;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class BackOnCancelListener implements DialogInterface.OnCancelListener {
    public final FavoritesFragment fragment;

    public BackOnCancelListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any exception from navigating, such as one from a null callback, is logged and does not
        // escape the dialog's cancel handling.
        try {
            fragment.fragmentInteractionCallback.navigateBack();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
