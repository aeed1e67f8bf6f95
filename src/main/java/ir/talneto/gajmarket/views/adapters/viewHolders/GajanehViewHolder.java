/*
 * Keeps the views of one timed-offer card for an adapter to fill, each found once in the
 * constructor: the card itself, its image, title, old and new price, the discount percent and the
 * unavailable block.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A timed-offer card: image, title, old and new price, discount, and the sold-out overlay.
 */
public class GajanehViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The card is typed as CardView, so card-specific settings can be applied to it without a
     * cast.
     */
    public CardView itemContainer;
    public ImageView img;
    public TextView title;
    public TextView offPercent;
    public TextView oldPrice;
    public TextView newPrice;
    public View unavailableContainer;

    public GajanehViewHolder(View itemView)
    {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_gajaneh_card);
        img = itemView.findViewById(R.id.item_gajaneh_img);
        title = itemView.findViewById(R.id.item_gajaneh_title);
        offPercent = itemView.findViewById(R.id.item_gajaneh_off_percent);
        oldPrice = itemView.findViewById(R.id.item_gajaneh_old_price);
        newPrice = itemView.findViewById(R.id.item_gajaneh_new_price);
        unavailableContainer = itemView.findViewById(R.id.item_gajaneh_unavailable);
    }
}
