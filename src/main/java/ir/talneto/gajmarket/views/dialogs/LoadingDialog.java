/*
 * Builds a dialog with no title whose whole content is a ProgressBar on a transparent window, and
 * applies the cancelable field each time the dialog is shown.
 */
package ir.talneto.gajmarket.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A plain dialog with a spinning progress view, shown while a request runs. Back cancels it (and
 * runs the cancel listener); an outside tap cancels it too when {@link #cancelable} is set.
 */
public class LoadingDialog extends Dialog {

    /** When true, a tap outside the dialog cancels it as well. */
    public boolean cancelable;

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        // The field is read at every show, so changing cancelable takes effect at the next show,
        // not on a dialog already on screen.
        setCanceledOnTouchOutside(cancelable);
        super.show();
    }
}
