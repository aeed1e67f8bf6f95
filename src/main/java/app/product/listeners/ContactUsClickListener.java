/*
 * Opens the contact-us page by starting BrowserActivity with the address in the "url" extra; any
 * failure is only logged.
 */
package app.product.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ContactUsClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public ContactUsClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent contactUsIntent = new Intent(owner.getContext(), BrowserActivity.class);
            // BASE_URL is joined to "contactus" with no separator, so BASE_URL must end in a slash
            // for a valid path.
            contactUsIntent.putExtra("url",CommonUtils.BASE_URL + "contactus");
            owner.startActivity(contactUsIntent);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
