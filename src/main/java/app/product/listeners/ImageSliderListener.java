/*
 * Opens the full-screen image viewer when a product slide is tapped. It flattens every image name
 * of every ProductImage into one list of viewer items, marks the item at the pager's current
 * index, and passes the list and that index to ProductImageViewerActivity inside a bundle under
 * product_image_key.
 */
package app.product.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.UltraPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.product.preview.model.ParcelItem;

public final class ImageSliderListener
    implements UltraPagerAdapter.SliderItemListener
{

  public final ProductFragment fragment;
  public final List images;

  public ImageSliderListener(ProductFragment productFragment, List list) {
    super();
    fragment = productFragment;
    images = list;
    
  }

  @Override
  public final void onSlideClick(int position) {
    ArrayList items = new ArrayList();
    for (Object productImage : images) {
      for (String image : ((ProductImage) productImage).getImages()) {
        // Each URL is BASE_URL plus api/v3/picture/ plus the image name, and each item starts
        // disabled. For two entries holding 2 and 3 names the list has 5 items, and pager index 3
        // marks the second name of the second entry; the index must fall inside this list.
        items.add(new ParcelItem(CommonUtils.BASE_URL + "api/v3/picture/" + image, false));
      }
    }
    ((ParcelItem) items.get(fragment.ultraViewPager.getCurrentItem())).enabled = true;
    Context context = fragment.getContext();
    int currentItem = fragment.ultraViewPager.getCurrentItem();
    Intent intent = new Intent(context, ProductImageViewerActivity.class);
    try {
      Bundle bundle = new Bundle();
      // An empty list is left out of the bundle, but the current index is always added.
      if (items.size() > 0) {
        bundle.putParcelableArrayList("image_list_key", items);
      }
      bundle.putInt("current_image_key", currentItem);
      intent.putExtra("product_image_key", bundle);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
    fragment.startActivity(intent);
  }
}
