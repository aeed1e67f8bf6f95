/*
 * Clickable text span that, when tapped, opens BrowserActivity at the site's rules-and-conditions
 * address, passing it in the "url" extra.
 */
package app.basket.payment;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public class RulesClickableSpan extends ClickableSpan {

    public final BasketPaymentFragment fragment;

    public RulesClickableSpan(BasketPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // Unlike the other listeners of this step, there is no try/catch here, so a failure to
        // build or start the intent propagates to the click dispatch.
        Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
        intent.putExtra("url", CommonUtils.WEB_SITE_RULES_CONDITIONS_URL);
        fragment.startActivity(intent);
    }
}
