/*
 * Click handler that asks the owning result-list fragment's interaction callback to go back, so
 * tapping the view navigates away.
 */
package app.home.presenter;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onClick(View v) {

        fragment.fragmentInteractionCallback.goBack();
    }

    public BackClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
