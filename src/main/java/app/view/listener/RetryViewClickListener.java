/*
 * Calls retry on the fragment interaction callback when clicked.
 */
package app.view.listener;

import android.view.View;

import app.base.BaseFragment.FragmentInteractionCallback;

public final class RetryViewClickListener implements View.OnClickListener {
    public final FragmentInteractionCallback view;

    @Override
    public final void onClick(View view) {
        // The click parameter is also named view, so this.view is needed to reach the callback
        // field.
        this.view.retry();
    }

    public RetryViewClickListener(FragmentInteractionCallback view) {
        this.view = view;
    }
}
