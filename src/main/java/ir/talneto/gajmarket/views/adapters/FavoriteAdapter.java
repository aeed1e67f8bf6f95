/*
 * Shows favorite products in a RecyclerView with a title, an image that Glide loads from the base
 * URL plus the item's image path, and a price block that is hidden when no price is set. Each
 * row's see and delete buttons report back through OnBtnListener with the row position and a flag
 * for which button was pressed. The context used by Glide is captured from the parent in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.FavoriteViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    private final OnBtnListener listener;
    private Context context;
    private final List<Favorite> favoriteList;

    public FavoriteAdapter(List<Favorite> favoriteList, OnBtnListener listener) {
        this.favoriteList = favoriteList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return favoriteList == null ? 0 : favoriteList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {

        try {
            Favorite favorite = favoriteList.get(position);
            holder.title.setText(favorite.getName());
            holder.combinationContainer.setVisibility(View.GONE);

            // Both buttons share one callback: false means view and true means delete, with the
            // position captured at bind time.
            holder.seeBtn.setOnClickListener(view -> listener.onClick(position, false));
            holder.deleteBtn.setOnClickListener(view -> listener.onClick(position, true));

            Glide.with(context)
                    .load(CommonUtils.BASE_URL + favorite.getDefaultPictureModel().getImageUrl())
                    .into(holder.image);
            // The price is a string. Null, empty or "0" count as no price, so the container is
            // hidden rather than showing a zero.
            if (favorite.getProductPrice().getPrice() == null || favorite.getProductPrice().getPrice().equals("") || favorite.getProductPrice().getPrice().equals("0")) {
                holder.priceContainer.setVisibility(View.GONE);
            } else {
                holder.priceContainer.setVisibility(View.VISIBLE);
                holder.price.setText(favorite.getProductPrice().getPrice());
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);

        return new FavoriteViewHolder(view);
    }

    public interface OnBtnListener {
        void onClick(int position, boolean delete);
    }
}
