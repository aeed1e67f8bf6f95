/*
 * Shows a row of thumbnails for the product image viewer; tapping one asks the viewer's list to
 * scroll smoothly to that position. The Marker passed to the constructor is used only through a
 * cast to ImageViewerScrollBinder, whose scrollView receives the scroll request.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.ProductImageViewerViewHolder;

import java.util.ArrayList;

import app.common.Marker;
import app.product.imageviewer.ImageViewerScrollBinder;
import app.product.preview.model.ParcelItem;

public class ProductImagePickerAdapter extends RecyclerView.Adapter<ProductImageViewerViewHolder> {


    private ArrayList<ParcelItem> imageItems;
    private Context ctx;
    private Marker listener;

    public ProductImagePickerAdapter(ArrayList<ParcelItem> imageItems, Context ctx, Marker listener) {
        this.imageItems = imageItems;
        this.ctx = ctx;
        this.listener = listener;
    }

    /**
     * The listener is cast on each call, so a Marker of any other type throws ClassCastException
     * here.
     */
    public void scrollToPosition(int position, View view) {
        ((ImageViewerScrollBinder) listener).scrollView.smoothScrollToPosition(position);
    }

    @Override
    public int getItemCount() {
        return imageItems == null ? 0 : imageItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductImageViewerViewHolder holder, int position) {

        // The size query is 95 dp converted to pixels by CommonUtils.dpToPixels and appended to
        // the label URL. The disk cache keeps both source and resized data.
        Glide.with(ctx)
                .load(imageItems.get(position).label + "?size=" + CommonUtils.dpToPixels(95, ctx))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv);

        // Captures the bind-time position, which is the index the viewer list scrolls to.
        holder.container.setOnClickListener(view -> scrollToPosition(position, view));
    }

    @NonNull
    @Override
    public ProductImageViewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.item_product_image_viewer_thubmnail, parent, false);
        return new ProductImageViewerViewHolder(view);
    }
}
