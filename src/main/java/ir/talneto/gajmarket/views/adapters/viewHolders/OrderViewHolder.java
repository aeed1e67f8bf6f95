/*
 * Caches the text views of one order summary row so an adapter that binds many orders can fill
 * them directly instead of calling findViewById on each bind. The views are the details text,
 * number, status, total, postal trace code, date and currency.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class OrderViewHolder extends RecyclerView.ViewHolder
{
    public TextView orderDetails, orderNumber, orderDate, orderTotalPrice, orderTracePostCode;
    public TextView orderStatus, typePrice;

    public OrderViewHolder(View itemView)
    {
        super(itemView);
        orderDetails = itemView.findViewById(R.id.order_details_txt_view);
        orderNumber = itemView.findViewById(R.id.order_number_order);
        orderStatus = itemView.findViewById(R.id.order_status);
        orderTotalPrice = itemView.findViewById(R.id.order_total_price);
        orderTracePostCode = itemView.findViewById(R.id.order_trace_post_code);
        orderDate = itemView.findViewById(R.id.order_date);
        // The field and id names differ here: typePrice is bound to the currency_price_txt view.
        typePrice = itemView.findViewById(R.id.currency_price_txt);
    }
}
