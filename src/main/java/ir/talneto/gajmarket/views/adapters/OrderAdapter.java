/*
 * Lists the user's orders, showing number, postal trace code, total price, status and Jalali date.
 * The Context is captured in onCreateViewHolder and then used by onBindViewHolder, so binding
 * depends on a holder having been created first. Each order's foreign flag chooses between the
 * toman and dollar presentation. Tapping the details view passes the order to the
 * OnDetailsListener.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.orders.model.Order;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.OrderViewHolder;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

  private Context context;
  private List<Order> orderList;
  private OnDetailsListener listener;


  public OrderAdapter(List<Order> orderList, OnDetailsListener listener) {
    this.orderList = orderList;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return orderList == null ? 0 : orderList.size();
  }

  @Override
  public void onBindViewHolder(OrderViewHolder holder, int position) {
    try {
      Order order = orderList.get(position);
      holder.orderNumber.setText(order.getNumber());
      // An order with a null or empty trace code shows the "- - -" placeholder.
      if (order.getOrderTracePostCode() != null && !order.getOrderTracePostCode().isEmpty()) {
        holder.orderTracePostCode.setText(order.getOrderTracePostCode());
      } else {
        holder.orderTracePostCode.setText("- - -");
      }
      // Domestic orders show the toman label at 14 and the price formatted with the false flag,
      // both in the IRANYekan asset font. Foreign orders show the dollar sign at 16 and the price
      // formatted with the true flag in Droid Serif.
      if (!order.isForeign()) {
        holder.typePrice.setText(context.getString(R.string.all_toman_title));
        holder.typePrice.setTextSize(14);
        holder.typePrice.setTypeface(
            Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileMedium.ttf"));
        holder.orderTotalPrice.setText(
            StringUtils.formatNumber(order.getPrice(), false));
        holder.orderTotalPrice.setTypeface(
            Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileMedium.ttf"));
      } else {
        holder.typePrice.setText(context.getString(R.string.dollar_sign));
        holder.typePrice.setTextSize(16);
        holder.orderTotalPrice.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
        holder.orderTotalPrice.setText(
            StringUtils.formatNumber(order.getPrice(), true));
      }
      holder.orderStatus.setText(CommonUtils.orderStatus(context,order.getStatus()));
      // Converts the ISO date string to a Jalali display string; a parse failure would be caught
      // and logged below.
      String dateStr = CommonUtils.convertIsoToJalali(holder.itemView.getContext(), order.getDate(), false);
      holder.orderDate.setText(dateStr);
      holder.orderDetails.setOnClickListener(v -> {
        // Reports the holder's position at tap time, together with the Order captured at bind and
        // its raw date string.
        listener.onClick(holder.getAdapterPosition(), order,order.getDate());
      });
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override
  public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stores the parent's context for later use by onBindViewHolder.
    context = parent.getContext();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_order, parent, false);
    return new OrderViewHolder(view);
  }

  public interface OnDetailsListener {
    void onClick(int pos, Order order, String date);
  }
}
