/*
 * Lists the items of a single order, each with name, quantity, price, an optional colour swatch
 * and a thumbnail. The foreign flag is fixed at construction and applies to every row, choosing
 * toman or dollar formatting. The Context is taken in onCreateViewHolder and used during binding,
 * so a holder must be created before any bind. Row taps go to the FilterItemClickListener with the
 * bind-time position.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.orders.model.Items;
import ir.talneto.gajmarket.data.models.Attribute;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.OrderDetailsViewHolder;

import java.util.List;

import app.filter.FilterItemClickListener;

public class OrderDetailsItemAdapter extends RecyclerView.Adapter<OrderDetailsViewHolder> {

  private final List<Items> itemsList;
  private final FilterItemClickListener mListener;
  private final boolean isForeign;
  private Context context;


  public OrderDetailsItemAdapter(List<Items> itemsList, FilterItemClickListener listener,
      boolean isForeign) {
    this.itemsList = itemsList;
    mListener = listener;
    this.isForeign = isForeign;
  }

  @Override
  public int getItemCount() {
    return itemsList == null ? 0 : itemsList.size();
  }

  @Override
  public void onBindViewHolder(OrderDetailsViewHolder holder, int position) {
    try {
      Items item = itemsList.get(position);
      // The swatch is hidden first so a recycled row doesn't keep the previous item's colour.
      holder.colorContainer.setVisibility(View.GONE);
      if (item.getAttributes() != null) {
        // Every attribute with a colour overwrites the swatch and its label, so the last coloured
        // attribute in the list is the one shown.
        for (Attribute attributes : item.getAttributes()) {
          if (attributes.getColor() != null) {
            holder.colorContainer.setVisibility(View.VISIBLE);
            holder.color.setBackground(
                context.getResources().getDrawable(R.drawable.combination_color_background));
            ((GradientDrawable) holder.color.getBackground()).setColor(
                Color.parseColor(attributes.getColor()));
            holder.colorName.setText(attributes.getValueTitle());
          }
        }
      }

      holder.title.setText(item.getName());
      holder.quantity.setText(item.getQuantity());
      if (!isForeign) {
        // The price arrives as a string and is parsed as a double. A non-numeric value throws and
        // is logged by the catch below, which skips the rest of the row's binding, including the
        // click listener and the image.
        holder.price.setText(StringUtils.formatNumber(Double.parseDouble(item.getPrice()), false));
        holder.currency.setText(context.getString(R.string.all_toman_title));
      } else {
        holder.price.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
        holder.price.setText(StringUtils.formatNumber(Double.parseDouble(item.getPrice()), true));
        holder.currency.setText(context.getString(R.string.dollar_sign));
      }
      holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, position));

      RequestBuilder<Drawable> thumbnailRequest =
          Glide.with(holder.itemView.getContext())
              .load(CommonUtils.IMAGE_URL_BY_ID + item.getId() + "?size=" + CommonUtils.dpToPixels(
                  130, context));
      DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
      requestOptions.crossFade(100);
      thumbnailRequest.transition(requestOptions).into(holder.imageView);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override
  public OrderDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_order_details, parent, false);
    return new OrderDetailsViewHolder(view);
  }
}
