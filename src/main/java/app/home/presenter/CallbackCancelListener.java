/*
 * Dialog cancel handler that asks the result-list fragment's interaction callback to go back
 * whenever the dialog it is set on is cancelled.
 */
package app.home.presenter;

import android.content.DialogInterface;

public final class CallbackCancelListener implements DialogInterface.OnCancelListener {
    public final ResultListFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialog) {

        fragment.fragmentInteractionCallback.goBack();
    }

    public CallbackCancelListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
