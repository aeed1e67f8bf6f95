/*
 * A single shared instance with an empty handler, so clicks on a slider's more button have no
 * effect.
 */
package app.product.listeners;

import ir.talneto.gajmarket.views.adapters.ProductSlidersAdapter;

public final class SliderMoreClickListener implements ProductSlidersAdapter.ClickListener {

    public static final SliderMoreClickListener INSTANCE = new SliderMoreClickListener();

    @Override
    public final void onMoreButtonClick(String title) {
    }
}
