/*
 * Holds the single image view of a separator row, found once so an adapter can set its image when
 * binding.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class SeperatorViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView;
    public SeperatorViewHolder(View itemView)
    {
        super(itemView);
        imageView = itemView.findViewById(R.id.seperator_img_view);
    }
}
