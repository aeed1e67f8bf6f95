package app.state.selector;

import android.view.View;

/**
 * Close button handler that dismisses the owning dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final StateSelectorDialog dialog;

    public CloseClickListener(StateSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
