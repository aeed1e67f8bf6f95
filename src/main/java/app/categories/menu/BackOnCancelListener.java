/*
 * Cancel listener for the categories loading dialog. Cancelling the dialog runs the host
 * activity's back handling, so the user leaves rather than waiting on the load.
 */
package app.categories.menu;

import android.content.DialogInterface;

public final class BackOnCancelListener implements DialogInterface.OnCancelListener {

    public final CategoriesFragment fragment;

    public BackOnCancelListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.getActivity().onBackPressed();
    }
}
