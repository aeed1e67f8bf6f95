/*
 * Fills product grid cards from a list of Product, where a null entry stands for a loading row.
 * Each card shows name, image and the price after offer. When discounted, it also shows the
 * percent badge and the struck-through original price. Unavailable and coming-soon products swap
 * the price area for a status banner. Clicks report the adapter position to the
 * FilterItemClickListener, and ProductSlidersAdapter builds one of these adapters for each slider
 * row.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.GridViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ProductSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and held by reference as passed in; a null entry is rendered as the loading row.
     */
    public List<Product> list;
    private final FilterItemClickListener mClickListener;

    private final Context ctx;

    public ProductSliderAdapter(List<Product> data, Context ctx, FilterItemClickListener clickListener) {
        this.list = data;
        this.ctx = ctx;
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * A null entry gives type 2 (loading), anything else type 1 (product card).
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = loading, 1 = product item
        return list.get(position) == null ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
            return new GridViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_layout, parent, false);
            return new LoadingViewHolder(v);
        }
        // Any other view type yields no holder.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof GridViewHolder) {
                // The position captured at bind time is what the listener receives.
                holder.itemView.setOnClickListener(view -> mClickListener.onItemClick(view, position));
                GridViewHolder h = (GridViewHolder) holder;
                // The banner is hidden and the price shown up front so a holder recycled from an
                // unavailable product doesn't keep its banner; the status branches below flip them
                // back when needed.
                h.unavailableContainerCardView.setVisibility(View.GONE);
                h.priceGridContainer.setVisibility(View.VISIBLE);

                Product product = list.get(position);
                GridViewHolder gridHolder = h;
                // Clears the previous product's image before the asynchronous load, so a recycled
                // card doesn't show the old picture meanwhile.
                gridHolder.img.setImageBitmap(null);

                // The formatter uses the default locale with no fraction digits: 12500.6 rounds to
                // 12501 and shows as "12,501" in an English locale.
                NumberFormat formatter = DecimalFormat.getInstance();
                formatter.setMaximumFractionDigits(0);

                gridHolder.title.setText(product.getName());

                // The discount parts appear only for a percent above zero. The strike-through flag
                // is OR-ed onto the existing paint flags so the other flags are kept.
                if (product.getDiscountPercent() > 0) {
                    gridHolder.offPercentContainer.setVisibility(View.VISIBLE);
                    gridHolder.oldPrice.setVisibility(View.VISIBLE);
                    gridHolder.offPercent.setText(product.getDiscountPercentSign());
                    gridHolder.oldPrice.setText(formatter.format(product.getPrice()));
                    gridHolder.oldPrice.setPaintFlags(gridHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    gridHolder.offPercentContainer.setVisibility(View.GONE);
                    gridHolder.oldPrice.setVisibility(View.GONE);
                }

                gridHolder.newPrice.setText(formatter.format(product.getPriceWithOffer()));
                // The status is lowercased and matched against the enum constant names. A status
                // matching neither keeps the price visible, and a null status throws and is
                // logged.
                if (product.getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.unavailable.name())){
                    gridHolder.unavailableContainerCardView.setVisibility(View.VISIBLE);
                    gridHolder.priceGridContainer.setVisibility(View.GONE);
                    gridHolder.unavailableContainerLayout.setBackgroundColor(ctx.getResources().getColor(R.color.pagesBackground));
                    gridHolder.unavailableTxt.setText(R.string.unavailable);
                    gridHolder.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.txt_gray));
                }else if (product.getAvailabilityStatus().toLowerCase().equals(CommonUtils.AvailabilityStatus.commingsoon.name())){
                    gridHolder.unavailableContainerCardView.setVisibility(View.VISIBLE);
                    gridHolder.priceGridContainer.setVisibility(View.GONE);
                    gridHolder.unavailableContainerLayout.setBackgroundColor(ctx.getResources().getColor(R.color.green_transparent));
                    gridHolder.unavailableTxt.setText(R.string.coming_soon);
                    gridHolder.unavailableTxt.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
                }

                // The image is fetched by product id, with 248 dp converted to pixels as the size
                // query.
                RequestBuilder<Drawable> builder = Glide.with(ctx)
                        .load(CommonUtils.IMAGE_URL_BY_ID + product.getId() + "?size=" + CommonUtils.dpToPixels(248, ctx));

                // A 100 ms crossfade replaces the blank set above. The disk cache keeps both
                // source and resized data.
                DrawableTransitionOptions options = DrawableTransitionOptions.withCrossFade();
                options.crossFade(100);
                builder.transition(options)
                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                       .into(gridHolder.img);
            }
        } catch (Exception ex) {
            // A failure while binding is logged, and the card keeps whatever was set before the
            // failing step.
            CommonUtils.log(ex);
        }
    }


}
