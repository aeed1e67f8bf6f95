/*
 * Renders a breadcrumb trail as a RecyclerView in which the given BreadCrumb entries alternate
 * with separator rows. The constructor builds that interleaved list once. View types then choose
 * between crumb, separator and loading layouts, and only crumb rows are bound with a title and a
 * click handler. Clicks report the index into the original data, not the adapter position.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItemClickListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.BreadCrumb;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.BreadCrumbViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.LoadingViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.SeperatorViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductBreadCrumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Crumbs sit at even positions and separators at odd ones, which the click handler relies on.
     */
    public List<BreadCrumb> list;
    private FilterItemClickListener mClickListener;

    private Context ctx;

    public ProductBreadCrumbAdapter(List<BreadCrumb> data, Context ctx, FilterItemClickListener clickListener) {
        // Example: crumbs A, B, C become A, sep, B, sep, C. No separator follows the last crumb,
        // and empty data gives an empty list.
        int count = data.size();
        this.list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            this.list.add(data.get(i));
            if (i != count - 1)
                this.list.add(new BreadCrumb(0, "", 0) {{
                    setSeperator(true);
                }});
        }

        this.ctx = ctx;
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // 2 = loading, 5 = separator, 3 = breadcrumb item
        return list.get(position) == null ? 2 : list.get(position).isSeperator() ? 5 : 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_breadcrumb, parent, false);
            return new BreadCrumbViewHolder(v);
        } else if (viewType == 5) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_breadcrumb_seperator, parent, false);
            return new SeperatorViewHolder(v);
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
            if (holder instanceof BreadCrumbViewHolder) {
                // Halving maps the adapter position back to the data index: crumb C at position 4
                // reports 2. Separator rows never get a listener because only BreadCrumbViewHolder
                // rows enter this branch.
                holder.itemView.setOnClickListener(view -> mClickListener.onItemClick(view, position / 2));
                BreadCrumbViewHolder h = (BreadCrumbViewHolder) holder;

                BreadCrumb data = list.get(position);
                h.textView.setText(data.getTitle());

            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


}
