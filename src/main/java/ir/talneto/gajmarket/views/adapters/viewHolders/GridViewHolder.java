/*
 * Keeps the views of one product card, each found once in the constructor. The price comes in
 * layers so each part can be handled alone: the whole price container, the old-price container
 * with its text, and the discount badge container with its text. The unavailable state has its own
 * card, inner layout and text, and gajaneContainer is a separate block.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A product card: image, title, prices with the discount badge, and the unavailable overlay.
 */
public class GridViewHolder extends RecyclerView.ViewHolder
{
    public ImageView img;
    public TextView title;
    public View priceGridContainer;
    public View oldPriceContainer;
    public View offPercentContainer;
    public TextView offPercent;
    public TextView oldPrice;
    public TextView newPrice;
    public View gajaneContainer;
    public CardView unavailableContainerCardView;
    public View unavailableContainerLayout;
    public TextView unavailableTxt;

    /**
     * The card layout must contain every id; findViewById gives null for a missing one, and that
     * field then stays null.
     */
    public GridViewHolder(View itemView)
    {
        super(itemView);
        img = itemView.findViewById(R.id.item_grid_img);
        title = itemView.findViewById(R.id.item_grid_title);
        priceGridContainer = itemView.findViewById(R.id.item_grid_price_container);
        oldPriceContainer = itemView.findViewById(R.id.item_grid_old_price_container);
        offPercentContainer = itemView.findViewById(R.id.item_grid_off_percent_container);
        offPercent = itemView.findViewById(R.id.item_grid_off_percent);
        oldPrice = itemView.findViewById(R.id.item_grid_old_price);
        newPrice = itemView.findViewById(R.id.item_grid_new_price);
        gajaneContainer = itemView.findViewById(R.id.item_grid_gajane_container);
        unavailableContainerCardView = itemView.findViewById(R.id.item_grid_unavailable_card);
        unavailableContainerLayout = itemView.findViewById(R.id.item_grid_unavailable_layout);
        unavailableTxt = itemView.findViewById(R.id.item_grid_unavailable_txt);
    }
}
