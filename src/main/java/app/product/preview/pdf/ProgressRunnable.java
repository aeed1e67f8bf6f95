/*
 * Sets the preview activity's percentage label and progress bar to one value; it touches views, so
 * ProgressSource posts it with runOnUiThread.
 */
package app.product.preview.pdf;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

public final class ProgressRunnable implements Runnable {
    public final ProductPreviewActivity activity;
    public final int progress;

    public ProgressRunnable(ProductPreviewActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int progress = this.progress;
        // For a progress of 42, the label reads "(%42)", with the percent sign placed before the
        // number.
        activity.previewPercentText.setText("(%".concat(String.valueOf(progress)).concat(")"));
        activity.previewProgressBar.setProgress(progress);
    }
}
