/*
 * Handles the continue button of the base URL dialog: a non-blank entry closes the dialog, becomes
 * the base URL and restarts the session check through the activity's presenter.
 */
package app.splash.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class DialogContinueClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final EditText input;
    public final DialogInterface dialog;

    public DialogContinueClickListener(SplashActivity activity, EditText input, DialogInterface dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    /**
     * Blank or whitespace-only input does nothing and leaves the dialog open; the stored URL is
     * the raw text, so surrounding spaces are kept.
     */
    @Override
    public void onClick(View v) {
        // If base url is not empty
        if (!input.getText().toString().trim().isEmpty()) {

            // dismiss dialog
            dialog.dismiss();

            // set it as base url
            CommonUtils.setBaseUrl(input.getText().toString());
            // check the session again
            activity.presenter.checkSession();
        }
    }
}
