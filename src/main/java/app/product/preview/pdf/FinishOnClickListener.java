/*
 * Closes the preview activity by calling finish on it when the view this listener is set on is
 * clicked.
 */
package app.product.preview.pdf;

import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final ProductPreviewActivity activity;

    public FinishOnClickListener(ProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
