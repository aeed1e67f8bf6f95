/*
 * Wires the base URL dialog once it is shown: it fills the spinner with the given URLs, makes each
 * selection copy its URL into the text field and set the portal base URL from the same position,
 * and attaches the continue handler.
 */
package app.splash.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.restrictions.GSpinnerAdapter;

/**
 * - when dialog is loaded initialize views
 * - initialize base url spinner
 */
public final class SplashDialogShowListener implements DialogInterface.OnShowListener {

    public final SplashActivity activity;
    public final AlertDialog dialog;
    public final String[] urls;

    public SplashDialogShowListener(SplashActivity activity, AlertDialog dialog, String[] urls) {
        this.activity = activity;
        this.dialog = dialog;
        this.urls = urls;
    }

    @Override
    public void onShow(DialogInterface d) {
        EditText input = (EditText) dialog.findViewById(R.id.dialog_edit_text);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.dialog_spinner);
        GSpinnerAdapter adapter = new GSpinnerAdapter(activity, android.R.layout.simple_spinner_item, urls, 20.0F);
        spinner.setAdapter(adapter);
        // A selection indexes both this urls array and ServerUrls.primaryUrls by position, so the
        // two arrays must line up and primaryUrls must be at least as long.
        spinner.setOnItemSelectedListener(new BaseUrlSpinnerListener(activity, input, urls));

        // The continue handler gets the DialogInterface passed to onShow, which it dismisses on a
        // valid entry.
        dialog.findViewById(R.id.dialog_continue_cv).setOnClickListener(new DialogContinueClickListener(activity, input, d));
    }
}
