/*
 * Keeps the pager in step with the thumbnail strip. Each time the strip's current item changes,
 * the new thumbnail gets a border and the pager moves to the same position.
 */
package app.product.imageviewer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;
import ir.talneto.gajmarket.views.adapters.viewHolders.ProductImageViewerViewHolder;

public final class ImageViewerPageSync implements DiscreteScrollView.OnItemChangedListener {

  public final ProductImageViewerActivity activity;
  public final ViewPager                  pager;

  public ImageViewerPageSync(ProductImageViewerActivity activity, ViewPager pager) {
    this.activity = activity;
    this.pager = pager;
  }

  @Override
  public final void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder,
                                         int adapterPosition) {
    // The cast expects the strip's holders to be ProductImageViewerViewHolder. A null holder skips
    // the border, but the pager still moves.
    if (viewHolder != null) {
      ((ProductImageViewerViewHolder) viewHolder).showBorder();
    }
    // The first change after the activity sets initialized jumps without animation and clears the
    // flag. Every later change scrolls smoothly, for example from page 0 to page 3.
    if (activity.initialized) {
      activity.initialized = false;
      pager.setCurrentItem(adapterPosition, false);
    } else {
      pager.setCurrentItem(adapterPosition, true);
    }
  }
}
