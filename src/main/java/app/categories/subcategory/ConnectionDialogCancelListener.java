/*
 * Cancel handler for the connection-error dialog shown by SubCategoryFragment; cancelling leaves
 * the screen through the fragment's interaction callback instead of retrying the load.
 */
package app.categories.subcategory;

import android.content.DialogInterface;

public final class ConnectionDialogCancelListener implements DialogInterface.OnCancelListener {
    public final SubCategoryFragment fragment;

    public ConnectionDialogCancelListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.fragmentInteractionCallback.goBack();
    }
}
