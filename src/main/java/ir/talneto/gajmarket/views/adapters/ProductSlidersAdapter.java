/*
 * Stacks product sliders vertically. Each row has a title, an optional more button and a
 * horizontal RecyclerView backed by its own ProductSliderAdapter. A tap on a product inside a row
 * is reported with both the row position and the product's position in that row. The more button
 * passes the row's link to ClickListener.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItemClickListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.ProductSlidersViewHolder;

import java.util.List;

public class ProductSlidersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ProductSliders.ProductSlider> list;
    /**
     * Receives the view, the slider row position and the product position within that row.
     */
    private FilterItemClickListener.GridItemClickListener recyclerViewItemClickListener;
    private ClickListener clickListener;
    private Context ctx;

    /**
     * Called with the slider's link when its more button is pressed.
     */
    public interface ClickListener{
         void onMoreButtonClick(String link);
    }

    public ProductSlidersAdapter(List<ProductSliders.ProductSlider> data, Context ctx, FilterItemClickListener.GridItemClickListener recyclerViewItemClickListener,ClickListener clickListener) {
        this.list = data;
        this.ctx = ctx;
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Reports 2 for a null entry, but onCreateViewHolder ignores the type and always inflates the
     * slider layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = loading, 1 = slider item
        return list.get(position) == null ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sliders, parent, false);
        return new ProductSlidersViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ProductSliders.ProductSlider productSlider = list.get(position);
            ProductSlidersViewHolder h = (ProductSlidersViewHolder) holder;
            // Only a null link hides the button; any other value, empty included, shows it.
            h.productMoreBtn.setVisibility(productSlider.getLink() == null? View.GONE:View.VISIBLE);
            h.productMoreBtn.setOnClickListener(view -> clickListener.onMoreButtonClick(productSlider.getLink()));

            h.title.setText(productSlider.getTitle());

            // A new child adapter is built on every bind, with the outer position captured: the
            // third product of the second row reports row 1, child 2.
            ProductSliderAdapter productSliderAdapter = new ProductSliderAdapter(productSlider.getItems(), ctx, (view, childPosition) -> {
                recyclerViewItemClickListener.onItemClick(view,position,childPosition);
            });

            h.recyclerView.setHasFixedSize(true);
            // The layout manager is horizontal and not reversed, so each slider scrolls sideways.
            h.recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
            h.recyclerView.setAdapter(productSliderAdapter);

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


}
