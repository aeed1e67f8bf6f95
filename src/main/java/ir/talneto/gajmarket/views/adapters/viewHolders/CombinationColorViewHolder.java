/*
 * Caches the three views of a colour variant row: the name text, the colour image and the border
 * layout.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * One colour variant in the combination sheet: its name, a colour swatch whose background is a
 * shape drawable, and the bordered container that marks the selection.
 */
public class CombinationColorViewHolder extends RecyclerView.ViewHolder
{
    public TextView name;
    public ImageView color;
    public LinearLayout borderLayout;

    /**
     * The row layout must contain all three ids; a missing one leaves its field null until it is
     * used.
     */
    public CombinationColorViewHolder(View itemView)
    {
        super(itemView);
        name = itemView.findViewById(R.id.combination_color_name_txt_view);
        color = itemView.findViewById(R.id.combination_color_img_view);
        borderLayout = itemView.findViewById(R.id.combination_color_border_layout);
    }
}
