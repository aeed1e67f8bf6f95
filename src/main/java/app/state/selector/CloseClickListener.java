package app.state.selector;

import android.view.View;

/**
 * Close button handler that calls w(false, false) on the owning dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final StateSelectorDialog dialog;

    public CloseClickListener(StateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.w(false, false);
    }
}
