package app.splash.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.config.ServerUrls;
import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

/*
 * This class create a listener for base url spinner to set selected base url to edit text
 * and the matching portal base url.
 */
public class BaseUrlSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EditText input;
    public final String[] urls;

    public BaseUrlSpinnerListener(SplashActivity activity, EditText input, String[] urls) {
        this.input = input;
        this.urls = urls;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both urls and ServerUrls.primaryUrls, so primaryUrls needs at least as
        // many entries, in the same order.
        input.setText(urls[position]);
        CommonUtils.setPortalBaseUrl(ServerUrls.primaryUrls[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
