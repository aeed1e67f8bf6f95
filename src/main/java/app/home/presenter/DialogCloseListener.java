package app.home.presenter;

import android.view.View;

/**
 * Closes the sort dialog by cancelling it, so any cancel listener on the dialog runs.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final l.g.a.f.i.c dialog;

    @Override
    public final void onClick(View v) {
        l.g.a.f.i.c dialog = this.dialog;

        dialog.cancel();
    }

    public DialogCloseListener(l.g.a.f.i.c dialog) {
        this.dialog = dialog;
    }
}
