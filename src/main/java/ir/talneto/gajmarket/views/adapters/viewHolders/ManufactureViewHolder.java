/*
 * Holds the single image view of a manufacturer row, found once when the holder is created, for
 * the icon to be loaded into.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * One manufacturer icon.
 */
public class ManufactureViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView;

    public ManufactureViewHolder(View itemView)
    {
        super(itemView);
        imageView = itemView.findViewById(R.id.item_manufactures_img);
    }
}
