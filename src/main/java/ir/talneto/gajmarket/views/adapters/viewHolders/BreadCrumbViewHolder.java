/*
 * Holds the single text view of a breadcrumb row, found once when the holder is created, so
 * binding only needs to set its text.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * One breadcrumb row: the crumb's title.
 */
public class BreadCrumbViewHolder extends RecyclerView.ViewHolder
{
    public TextView textView;

    public BreadCrumbViewHolder(View itemView)
    {
        super(itemView);
        textView = itemView.findViewById(R.id.item_product_breadcrumb_txt_view);
    }
}
