/*
 * Pages through full-size product images in a ViewPager, each page holding a PinchImageView that
 * Glide loads from the item's label. When the pager reports a new primary page, the zoom state of
 * the image remembered from the previous call is reset, so swiping back shows it fitted again.
 * Each page's root view is its own pager key. Returning POSITION_NONE makes the pager rebuild
 * every page after a data change.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.product.preview.model.ParcelItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.views.PinchImageView;

import java.util.ArrayList;

public class ProductImagePagerAdapter extends PagerAdapter {
    /**
     * The page image remembered from the last setPrimaryItem call; it is null until the first
     * call.
     */
    private PinchImageView piv;
    private Context ctx;
    private ArrayList<ParcelItem> imageItems;
    public View.OnClickListener clickListener;

    public ProductImagePagerAdapter(ArrayList<ParcelItem> imageItems, Context ctx, View.OnClickListener clickListener) {
        this.imageItems = imageItems;
        this.ctx = ctx;
        this.clickListener = clickListener;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem returned and added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageItems == null ? 0 : imageItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.item_product_image_slider, container, false);
        PinchImageView imageView = viewGroup.findViewById(R.id.pinch_image_view);
        // thumbnail(0.1f) shows a tenth-size version while the full image loads. The memory cache
        // is skipped, while the disk cache keeps both source and resized data.
        Glide.with(ctx)
                .load(imageItems.get(position).label)
                .thumbnail(0.1f)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setOnClickListener(clickListener);

        // The pager doesn't attach page views itself, so the page must be added here before it is
        // returned as its own key.
        container.addView(viewGroup);

        return viewGroup;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Resets the image kept from the previous call, which is the same page again if the pager
        // reports the same object twice.
        if (piv != null) {
            // RESET THE MATRIX
            piv.matrix.reset();
            piv.applyMatrix();
            piv.mode = 0;
            piv.startPoint.set(0.0F, 0.0F);
            piv.lastPoint.set(0.0F, 0.0F);
            piv.scale = 0.0F;
            piv.fitToScreen();
            piv.invalidate();
        }
        // Remembered so the next call can reset this page's zoom.
        piv = ((View) object).findViewById(R.id.pinch_image_view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and re-instantiates all pages.
        return POSITION_NONE;
    }
}
