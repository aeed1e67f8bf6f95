/*
 * Keeps the views of a one-column result row, each looked up once in the constructor: image and
 * title; the price block with old and new price and the discount badge; gajaneContainer; the
 * unavailable card with its layout and text; and the combination block. Unlike GridViewHolder, it
 * has no separate old-price container.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A result row in the one-column list: image, title, prices, colour swatches and the unavailable
 * overlay.
 */
public class ListViewHolder extends RecyclerView.ViewHolder
{
    public ImageView img;
    public TextView title;
    public View priceContainer;
    public View offPercentContainer;
    public TextView offPercent;
    public TextView oldPrice;
    public TextView newPrice;
    public View gajaneContainer;
    public CardView unavailableContainerCardView;
    public View unavailableContainerLayout;
    public TextView unavailableTxt;
    /**
     * The combination block is a plain View with a count text and its own nested RecyclerView.
     * That RecyclerView needs an adapter and a layout manager of its own before it shows anything.
     */
    public View combination;
    public TextView combinationCount;
    public RecyclerView combinationRv;

    /**
     * A missing id leaves its field null.
     */
    public ListViewHolder(View itemView)
    {
        super(itemView);
        img = itemView.findViewById(R.id.item_list_img);
        title = itemView.findViewById(R.id.item_list_title);
        priceContainer = itemView.findViewById(R.id.item_list_price_container);
        offPercentContainer = itemView.findViewById(R.id.item_list_off_percent_container);
        offPercent = itemView.findViewById(R.id.item_list_off_percent);
        oldPrice = itemView.findViewById(R.id.item_list_old_price);
        newPrice = itemView.findViewById(R.id.item_list_new_price);
        gajaneContainer = itemView.findViewById(R.id.item_list_gajane_container);
        unavailableContainerCardView = itemView.findViewById(R.id.item_list_unavailable_card);
        unavailableContainerLayout = itemView.findViewById(R.id.item_list_unavailable_layout);
        unavailableTxt = itemView.findViewById(R.id.item_list_unavailable_txt);
        combination = itemView.findViewById(R.id.item_list_combination);
        combinationCount = itemView.findViewById(R.id.item_list_combination_count);
        combinationRv = itemView.findViewById(R.id.item_list_combination_rv);
    }
}
