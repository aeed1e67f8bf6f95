/*
 * Shows the discounted products of a home-screen section in a RecyclerView grid, with a loading
 * row wherever the item list holds null. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills product rows. Binding first resets each
 * recycled card to its normal look, then dims it and removes its shadow if the product is
 * finished. Prices are shown struck-through and discounted, and the thumbnail is loaded through
 * Glide. Taps go to the shared FilterItemClickListener with the row position.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.GajanehViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;

import app.filter.FilterItemClickListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GaganehAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final FilterItemClickListener mClickListener;
  private final Context ctx;
  private final HomeGajaneh list;

  public GaganehAdapter(HomeGajaneh list, Context ctx, FilterItemClickListener l) {
    this.list = list;
    this.ctx = ctx;
    this.mClickListener = l;
  }

  /**
   * Sets the view's Z translation, which drives its drop shadow; on pre-Lollipop devices nothing
   * happens.
   */
  private void changeShadow(View v, int elevationPx) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      v.setTranslationZ(elevationPx);
      v.requestLayout();
    }
  }

  /**
   * With ent true, the card gets a translucent colour overlay and its Z translation is set to 0.
   * With ent false, the foreground is reset to the theme's selectableItemBackground, read through
   * a TypedArray that is recycled right after use.
   */
  private void changeStyleItem(CardView view, boolean ent) {
    if (ent) {
      view.setForeground(new ColorDrawable(ContextCompat.getColor(ctx, R.color.white_disable_two)));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        view.setTranslationZ(0);
        view.requestLayout();
      }
    } else {
      int[] attrs = new int[] { android.R.attr.selectableItemBackground };
      TypedArray ta = ctx.obtainStyledAttributes(attrs);
      Drawable drawableFromTheme = ta.getDrawable(0);
      ta.recycle();
      view.setForeground(drawableFromTheme);
    }
  }

  @Override
  public int getItemCount() {
    // When the section or its item list is null the count is 0, so RecyclerView never calls
    // getItemViewType or onBindViewHolder with that null data.
    return list != null && list.getGajanehItems() != null ? list.getGajanehItems().size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // A null entry marks the loading row (type 2); every other entry is a product row (type 1).
    // These values must match the branches in onCreateViewHolder.
    return list.getGajanehItems().get(position) == null ? 2 : 1;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof GajanehViewHolder) {
        GajanehViewHolder viewHolder = (GajanehViewHolder) holder;
        final Product data = list.getGajanehItems().get(position);

        // The lambda captures the position at bind time, not the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(v, position));

        viewHolder.unavailableContainer.setVisibility(View.GONE);
        // Recycled holders may still carry the dimmed look of a finished product, so the normal
        // style is restored before the finished check runs.
        changeStyleItem(viewHolder.itemContainer, false);

        viewHolder.img.setImageBitmap(null);

        viewHolder.offPercent.setText(data.getDiscountPercentSign());
        // Drops fractional digits using the default locale's grouping, so 12500.6 shows as 12,501
        // in an English locale.
        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        viewHolder.oldPrice.setText(formatter.format(data.getPrice()));
        viewHolder.oldPrice.setPaintFlags(
            viewHolder.oldPrice.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.newPrice.setText(formatter.format(data.getPriceWithOffer()));
        if (!data.isFinished()) {
          viewHolder.unavailableContainer.setVisibility(View.GONE);
          changeShadow(holder.itemView, CommonUtils.dpToPixels(3, ctx));
        } else {
          // Finished products get the overlay, a zero shadow and the unavailable banner; available
          // ones get a 3dp shadow instead.
          changeStyleItem(viewHolder.itemContainer, true);
          changeShadow(holder.itemView, 0);
          viewHolder.unavailableContainer.setVisibility(View.VISIBLE);
        }
        viewHolder.title.setText(data.getName());
        RequestBuilder<Drawable> thumbnailRequest =
            Glide.with(ctx).load(CommonUtils.IMAGE_URL_BY_ID + data.getId() + "?size=248");
        DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
        requestOptions.crossFade(100);
        thumbnailRequest.transition(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.img);
      }
    } catch (Exception e) {
      // Any exception while binding is logged, and the row keeps whatever it had already bound.
      CommonUtils.log(e);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    if (viewType == 1) {
      return new GajanehViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_gajaneh, parent,
              false));
    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_loading_layout, parent, false);
      return new LoadingViewHolder(view);
    }
    return null;
  }
}
