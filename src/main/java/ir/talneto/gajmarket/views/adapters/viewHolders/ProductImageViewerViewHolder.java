/*
 * Holds one thumbnail in a product image viewer: the image, its container and a private border
 * view. The border's visibility changes only through hideBorder and showBorder.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class ProductImageViewerViewHolder extends RecyclerView.ViewHolder
{
    public ImageView iv;
    public RelativeLayout container;
    private View border;
    public ProductImageViewerViewHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.item_product_image_viewer_iv);
        container = itemView.findViewById(R.id.item_product_image_viewer_container);
        border = itemView.findViewById(R.id.item_product_image_viewer_border);
    }

    /**
     * GONE, rather than INVISIBLE, takes the border out of layout, so the row may re-measure.
     * showBorder restores it with VISIBLE.
     */
    public void hideBorder()
    {
        border.setVisibility(View.GONE);
    }

    public void showBorder()
    {
        border.setVisibility(View.VISIBLE);
    }
}
