/*
 * On dialog cancel, always calls presenter.dropView and then asks the host to exit. Unlike
 * CancelListener, it does not check for an error dialog first.
 */
package app.basket.fragment;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final BasketFragment fragment;

    @Override
    public final void onCancel(final DialogInterface dialog) {
        fragment.presenter.dropView();
        fragment.fragmentInteractionCallback.requestExit();
    }

    public DismissCancelListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
