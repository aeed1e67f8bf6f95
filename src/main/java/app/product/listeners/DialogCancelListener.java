/*
 * On dialog cancel, hides the fragment's progress, then tells the fragment's interaction callback
 * that loading was cancelled, skipping that step when the callback is null.
 */
package app.product.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ProductFragment fragment;

    public DialogCancelListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.dismissProgress();
        if (this.fragment.fragmentInteractionCallback != null) {
            this.fragment.fragmentInteractionCallback.onLoadingCancelled();
        }
    }

}
