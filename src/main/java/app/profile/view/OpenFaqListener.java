/*
 * Opens the FAQ page in BrowserActivity on click, passing CommonUtils.FAQ_URL as "url" and setting
 * LoadWithCookie and isWithAnimation to true; these keys must match what BrowserActivity reads.
 */
package app.profile.view;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class OpenFaqListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public OpenFaqListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), BrowserActivity.class)
                .putExtra("url", CommonUtils.FAQ_URL)
                .putExtra("LoadWithCookie", true)
                .putExtra("isWithAnimation", true));
    }
}
