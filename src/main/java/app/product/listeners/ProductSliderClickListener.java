/*
 * Opens the product a slider item points to. position picks the slider in the list and slide picks
 * the item within that slider. The item's sku and id go into a bundle, which is passed to the
 * item's own open call together with the current tab and the fragment's interaction callback.
 */
package app.product.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

public final class ProductSliderClickListener implements FilterItemClickListener.GridItemClickListener {

    public final ProductFragment fragment;
    public final List sliders;

    public ProductSliderClickListener(ProductFragment fragment, List sliders) {
        this.fragment = fragment;
        this.sliders = sliders;
    }

    @Override
    public final void onItemClick(View view, int position, int slide) {
        // Any error, such as an index outside either list or an element that isn't a
        // ProductSlider, is logged instead of crashing the click.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("productSku",
                    ((ProductSliders.ProductSlider) this.sliders.get(position)).getItems().get(slide).getSku());
            bundle.putString("productId",
                    ((ProductSliders.ProductSlider) this.sliders.get(position)).getItems().get(slide).getId());
            ((ProductSliders.ProductSlider) this.sliders.get(position)).getItems().get(slide)
                    .open(bundle, BaseFragment.currentTab, true, this.fragment.fragmentInteractionCallback);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
