/*
 * Restarts the PDF download when the user asks to try again by calling loadPdf on the activity's
 * presenter again.
 */
package app.product.preview.pdf;

import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {
    public final ProductPreviewActivity activity;

    public RetryListener(ProductPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTryAgain() {
        ProductPreviewActivity productPreviewActivity =
                this.activity;
        // Passes the saved cookies, the activity itself as CookieProvider, the product id and the
        // cache directory, which is the full argument set of a first load.
        productPreviewActivity.presenter.loadPdf(
                productPreviewActivity.preferencesHelper.getCookies(),
                productPreviewActivity, productPreviewActivity.productId,
                productPreviewActivity.getCacheDir());
    }
}
