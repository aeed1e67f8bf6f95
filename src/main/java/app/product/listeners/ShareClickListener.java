/*
 * Shares the product's page address as plain text through a system chooser titled with the
 * share_using string. It does nothing while the fragment's product is null.
 */
package app.product.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public ShareClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (owner.product != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is BASE_URL followed directly by the product's SE name, with no
                // separator added.
                sendIntent.putExtra(Intent.EXTRA_TEXT,CommonUtils.BASE_URL + owner.product.getSeName());
                owner.startActivity(Intent.createChooser(sendIntent, owner.getResources().getString(R.string.share_using)));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
