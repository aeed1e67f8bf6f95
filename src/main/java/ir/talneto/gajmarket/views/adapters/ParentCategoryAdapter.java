/*
 * Shows subcategories as cards with a name and an icon, plus loading rows for null entries.
 * onCreateViewHolder builds a CardItemBinding by looking up the card, image and title views by id.
 * It fails with the resource name of the first view it can't find. onBindViewHolder fills that
 * binding and loads the icon with Glide. Card taps report the holder's current position to the
 * FilterItemClickListener.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.parent.model.SubCategory;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;

import java.util.List;

import app.filter.FilterItemClickListener;
import app.ui.binding.CardItemBinding;

public class ParentCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final FilterItemClickListener mClickListener;
  private final Context ctx;
  public List<SubCategory> list;

  /**
   * provide adapter data  source, context and click listener
   *
   * @param data The Data Source
   * @param cntx The Environment
   * @param l click listener
   */
  public ParentCategoryAdapter(List<SubCategory> data, Context cntx, FilterItemClickListener l) {
    this.list = data;
    this.ctx = cntx;
    this.mClickListener = l;
  }

  /**
   * Throws if pos is out of range, or if list is null.
   */
  public SubCategory getItem(int pos) {
    return list.get(pos);
  }

  @Override public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override public int getItemViewType(int position) {
    // A null entry gives the loading type 2; any other entry gives the card type 3 handled in
    // onCreateViewHolder.
    return list.get(position) == null ? 2 : 3;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof ParentCategoryAdapter.ParentCategoryViewHolder) {
        ParentCategoryViewHolder viewHolder = (ParentCategoryViewHolder) holder;
        final SubCategory model = list.get(position);
        viewHolder.binding.label.setText(model.getName());
        viewHolder.binding.icon.setImageBitmap(null);
        RequestBuilder<Drawable> thumbnailRequest =
            Glide.with(ctx).load(CommonUtils.BASE_URL + model.getImageUrl());
        DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
        requestOptions.crossFade(100);
        thumbnailRequest.transition(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.binding.icon);
        viewHolder.binding.card.setOnClickListener(v -> mClickListener.onItemClick(v, viewHolder.getAdapterPosition()));
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_parent_category, null, false);
      // bind the item views, failing with the id of the first one missing from the layout
      int missingId = R.id.item_parent_category_card;
      CardView card = (CardView) view.findViewById(R.id.item_parent_category_card);
      if (card != null) {
        missingId = R.id.item_parent_category_image_view;
        ImageView icon = (ImageView) view.findViewById(R.id.item_parent_category_image_view);
        if (icon != null) {
          missingId = R.id.item_parent_category_title;
          TextView label = (TextView) view.findViewById(R.id.item_parent_category_title);
          if (label != null) {
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            return new ParentCategoryViewHolder(new CardItemBinding(root, card, icon, label));
          }
        }
      }
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_loading_layout, parent, false);
      return new LoadingViewHolder(view);
    }
    return null;
  }

  /**
   * Holds the card binding; its item view is the binding's root view.
   */
  public static class ParentCategoryViewHolder extends RecyclerView.ViewHolder{

    public final CardItemBinding binding;

    public ParentCategoryViewHolder(CardItemBinding binding) {
      super(binding.rootView);

      this.binding = binding;
    }
  }
}
