/*
 * Shows the ordered products of a payment screen in a RecyclerView, one row per ProductListItem
 * with name, thumbnail, quantity and, when present, a nested vertical list of its attributes.
 * setData replaces the list as a whole, which notifies a range removal followed by a range
 * insertion. removeItem trims one row at a time. Binding reads the item through the holder's
 * adapter position and hides the divider only on the last row.
 */
package ir.talneto.gajmarket.views.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.PaymentOrderListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaymentOrderListAdapter extends RecyclerView.Adapter<PaymentOrderListViewHolder> {
    /**
     * Starts empty; clear and setData swap in a new list object instead of emptying the current
     * one.
     */
    private List<ProductListItem> mList = new ArrayList<>();

    public void clear() {
        // The size is read before the swap so the removal notice covers every row that was on
        // screen.
        int size = mList.size();
        mList = new ArrayList<>();
        notifyItemRangeRemoved(0, size);
    }

    public ProductListItem getItemAt(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void setData(List<ProductListItem> list) {
        clear();
        // Copies the caller's list, so later changes to it don't reach the adapter until setData
        // is called again.
        mList = new ArrayList<>(list);
        notifyItemRangeInserted(0, list.size());
    }



    @Override
    public void onBindViewHolder(PaymentOrderListViewHolder _h, int position) {
        try {
            ProductListItem item = mList.get(_h.getAdapterPosition());
            // Last-row check: with 4 items only position 3 hides the divider, and the else branch
            // restores it on holders recycled from the last row.
            if (_h.getAdapterPosition() == (getItemCount() - 1))
                _h.divider.setVisibility(View.GONE);
            else
                _h.divider.setVisibility(View.VISIBLE);

            _h.nameTv.setText(item.getProductName());

            // 80 dp is converted to pixels for the current screen by CommonUtils.dpToPixels and
            // sent as the size query of the image URL built from the product id.
            int dp = CommonUtils.dpToPixels(80, _h.itemView.getContext());


            RequestBuilder<Drawable> builder = Glide.with(_h.itemView.getContext())
                    .load(CommonUtils.IMAGE_URL_BY_ID.concat(item.getProductId()).concat("?size=").concat(String.valueOf(dp)));

            DrawableTransitionOptions options = DrawableTransitionOptions.withCrossFade();
            options.crossFade(100);
            builder.transition(options).into(_h.productImageIv);

            // A new layout manager and PaymentCombinationAdapter are built on every bind. The else
            // branch hides the list so a recycled holder doesn't keep the previous item's
            // attributes.
            if (item.getAttributes().size() > 0){
                _h.combinationRecycler.setVisibility(View.VISIBLE);
                _h.combinationRecycler.setHasFixedSize(true);
                _h.combinationRecycler.setLayoutManager(new LinearLayoutManager(_h.itemView.getContext(), LinearLayoutManager.VERTICAL,false));
                _h.combinationRecycler.setAdapter(new PaymentCombinationAdapter(_h.itemView.getContext(), item.getAttributes()));
            } else {
                _h.combinationRecycler.setVisibility(View.GONE);
            }


            _h.countTitleTv.setText("تعداد:");
            _h.countTv.setText(String.valueOf(item.getQuantity()));



        } catch (Exception ex) {
            // Any exception while binding is logged, and the row keeps whatever was set before the
            // failing step.
            CommonUtils.log(ex);
        }
    }
    @Override
    public PaymentOrderListViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_order_list, parent, false);
        return new PaymentOrderListViewHolder(view);
    }
}
