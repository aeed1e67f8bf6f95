/*
 * Closes the preview activity by calling finish on it when the dialog this listener is attached to
 * is cancelled.
 */
package app.product.preview.pdf;

import android.content.DialogInterface;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final ProductPreviewActivity activity;

    public FinishOnCancelListener(ProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
