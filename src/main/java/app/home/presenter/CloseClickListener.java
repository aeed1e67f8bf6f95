/*
 * Click handler for a close control that, like the back listener, routes the tap to the
 * result-list fragment's callback goBack.
 */
package app.home.presenter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onClick(View v) {

        fragment.fragmentInteractionCallback.goBack();
    }

    public CloseClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
