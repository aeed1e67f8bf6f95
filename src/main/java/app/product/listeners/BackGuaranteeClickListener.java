/*
 * Opens the back-guarantee page by starting BrowserActivity with the page address in the "url"
 * extra when the view is clicked.
 */
package app.product.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class BackGuaranteeClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public BackGuaranteeClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent guaranteeIntent = new Intent(owner.getContext(), BrowserActivity.class);
            // The address is BASE_URL with "t/BackGuarantee" appended directly; no separator is
            // added between them.
            guaranteeIntent.putExtra("url",CommonUtils.BASE_URL + "t/BackGuarantee");
            owner.startActivity(guaranteeIntent);
        } catch (Exception e) {
            // Failures in building or starting the intent are only logged, so a failed click
            // leaves the screen unchanged.
            CommonUtils.log(e);
        }
    }
}
