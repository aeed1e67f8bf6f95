/*
 * Shows manufacturer logos in a RecyclerView, with a loading row wherever the public list holds
 * null. getItemViewType maps null to type 2 and any other entry to type 3. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder loads the logo with Glide and wires the tap.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.ManufactureViewHolder;

import java.util.List;

import app.filter.FilterItemClickListener;

public class ManufacturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final FilterItemClickListener mClickListener;
  private final Context ctx;
  /**
   * Public and replaceable from outside. Callers that change it must notify the adapter so the
   * count and view types stay consistent.
   */
  public List<Manufacture> list;

  public ManufacturesAdapter(List<Manufacture> list, Context ctx, FilterItemClickListener l) {
    this.list = list;
    this.ctx = ctx;
    this.mClickListener = l;
  }

  @Override public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  @Override public int getItemViewType(int position) {
    // These type numbers must match the branches in onCreateViewHolder; any other value gets no
    // holder.
    return list.get(position) == null ? 2 : 3;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof ManufactureViewHolder) {
        ManufactureViewHolder vh = (ManufactureViewHolder) holder;
        final Manufacture model = list.get(position);
        // Clears the recycled image so a previous logo isn't shown while the new one loads.
        vh.imageView.setImageBitmap(null);
        RequestBuilder<Drawable> thumbnailRequest =
            Glide.with(ctx).load(CommonUtils.BASE_URL + model.getIconUrl());
        DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
        requestOptions.crossFade(100);
        thumbnailRequest.transition(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(vh.imageView);

        // attach onclick listener
        vh.imageView.setOnClickListener(v -> mClickListener.onItemClick(v, vh.getAdapterPosition()));
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_manufactures, parent, false);
      return new ManufactureViewHolder(view);
    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_loading_layout, parent, false);
      return new LoadingViewHolder(view);
    }
    return null;
  }
}
