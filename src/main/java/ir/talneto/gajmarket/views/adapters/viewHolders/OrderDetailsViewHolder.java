/*
 * Holds the views of one line in an order-details list so a RecyclerView adapter can fill the
 * image, title, quantity, price, color and currency for each bound item. The views are looked up
 * once, when the row is created, so binding never searches the layout again.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class OrderDetailsViewHolder extends RecyclerView.ViewHolder
{
    public ImageView imageView, color;
    public TextView title, quantity, price, colorName, currency;
    public LinearLayout colorContainer;

    /**
     * Each lookup searches only inside itemView. If the row layout lacks any of the eight ids,
     * that public field stays null.
     */
    public OrderDetailsViewHolder(View itemView)
    {
        super(itemView);
        imageView = itemView.findViewById(R.id.order_details_item_image_view);
        title = itemView.findViewById(R.id.order_details_item_title);
        quantity = itemView.findViewById(R.id.order_details_item_count);
        price = itemView.findViewById(R.id.order_details_item_price);
        color = itemView.findViewById(R.id.order_details_item_color_combination);
        colorName = itemView.findViewById(R.id.order_details_item_color_name);
        colorContainer = itemView.findViewById(R.id.order_details_item_color_container_lnr);
        currency = itemView.findViewById(R.id.order_details_item_currency);

    }
}
