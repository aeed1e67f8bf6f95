/*
 * The lookups run once per holder, at construction. The adapter then reuses the holder for other
 * favorites by filling the same fields again.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * Caches the views of one favorite row: picture, name, price and the view and delete buttons.
 */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title, price;
    /**
     * combinationContainer and priceContainer are plain Views that hold whole blocks, kept apart
     * from the price text inside them.
     */
    public View combinationContainer, priceContainer, seeBtn, deleteBtn;

    /**
     * A missing id in the row layout leaves that field null.
     */
    public FavoriteViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.favorite_item_image);
        title = itemView.findViewById(R.id.favorite_item_title);
        price = itemView.findViewById(R.id.favorite_item_price);
        combinationContainer = itemView.findViewById(R.id.favorite_item_combination_container);
        priceContainer = itemView.findViewById(R.id.favorite_item_price_container);
        seeBtn = itemView.findViewById(R.id.favorite_item_see_btn);
        deleteBtn = itemView.findViewById(R.id.favorite_item_delete_btn);
    }
}
