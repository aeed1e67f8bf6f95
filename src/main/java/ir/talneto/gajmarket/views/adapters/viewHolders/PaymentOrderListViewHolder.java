/*
 * Holds one product row of the payment order list: the image, the name, the count with its title,
 * a divider and a nested RecyclerView inside the row. The adapter fills these public fields for
 * each item it binds.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class PaymentOrderListViewHolder extends RecyclerView.ViewHolder
{
    public RecyclerView combinationRecycler;
    public ImageView productImageIv;
    public TextView nameTv, countTv, countTitleTv;
    public View divider;

    public PaymentOrderListViewHolder(View itemView)
    {
        super(itemView);
        nameTv = itemView.findViewById(R.id.payment_order_item_product_name_tv);
        productImageIv = itemView.findViewById(R.id.payment_order_item_product_image_iv);
        // A nested RecyclerView shows nothing until it has its own layout manager and adapter.
        // This holder only finds the view, so whoever binds the row must set both.
        combinationRecycler = itemView.findViewById(R.id.item_payment_order_list_recycler);
        countTv = itemView.findViewById(R.id.payment_order_item_product_count_tv);
        countTitleTv = itemView.findViewById(R.id.payment_order_item_product_count_tv_title);
        divider = itemView.findViewById(R.id.item_payment_order_list_divider);

    }

}
