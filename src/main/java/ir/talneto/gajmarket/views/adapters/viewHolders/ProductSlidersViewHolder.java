/*
 * Holds one product slider section: a title text, a "more" card button and an inner RecyclerView.
 * The outer adapter must still give that inner list a layout manager and an adapter.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class ProductSlidersViewHolder extends RecyclerView.ViewHolder
{
    public TextView title;
    public CardView productMoreBtn;
    public RecyclerView recyclerView;

    public ProductSlidersViewHolder(View itemView)
    {
        super(itemView);

        title = itemView.findViewById(R.id.product_slider_title_tv);
        productMoreBtn = itemView.findViewById(R.id.product_slider_more_btn);
        recyclerView = itemView.findViewById(R.id.product_slider_rv);
    }
}
