/*
 * Lists filter attributes as a side menu in a RecyclerView and highlights one of them. Each row
 * shows the attribute name and, when the attribute has selected items, how many there are. The row
 * whose position equals selectedAttributeIndex gets a white card, a different text color, a bold
 * font asset and a wider right margin; the other rows get fixed colors, a regular font asset and a
 * narrower margin. Taps go to the FilterItemClickListener with the clicked view and the adapter
 * position. setSelectedAttributeIndex only stores the index, so the highlight moves only after the
 * rows are bound again.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.resultList.model.Attribute;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

import app.filter.FilterItemClickListener;

public class FilterMenuAdapter extends RecyclerView.Adapter<FilterMenuAdapter.MyViewHolder> {
    /**
     * Defaults to 0, so the first attribute is highlighted until another index is set.
     */
    private int selectedAttributeIndex;
    private List<Attribute> attributes;
    private FilterItemClickListener mClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used during binding for colors, dp
     * conversion and font assets.
     */
    private Context context;

    public FilterMenuAdapter(List<Attribute> attributes, FilterItemClickListener listener) {
        this.attributes = attributes;
        this.mClickListener = listener;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView menuItem;
        public TextView counterSelected;

        public MyViewHolder(View view) {
            super(view);
            menuItem = view.findViewById(R.id.filter_item_txt_view);
            counterSelected = view.findViewById(R.id.filter_item_counter_selected_txt_view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating; that value
            // is passed on unchanged.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return attributes == null ? 0 : attributes.size();
    }

    public void setSelectedAttributeIndex(int index) {
        this.selectedAttributeIndex = index;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // The counter is hidden with INVISIBLE rather than GONE, so the row keeps its space
            // either way.
            if (attributes.get(position).getSelectedItems().size() > 0) {

                holder.counterSelected.setText(String.valueOf(attributes.get(position).getSelectedItems().size()));
                holder.counterSelected.setVisibility(View.VISIBLE);
            } else
                holder.counterSelected.setVisibility(View.INVISIBLE);

            // Both branches set every styled property, so a recycled holder never keeps the look
            // of the other state.
            if (position == selectedAttributeIndex) {
                ((CardView) holder.itemView).setCardBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder.menuItem.setTextColor(Color.parseColor("#333333"));
                ((ViewGroup.MarginLayoutParams) holder.menuItem.getLayoutParams()).rightMargin = CommonUtils.dpToPixels(16, context);
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf");
                holder.menuItem.setTypeface(typeface);
                holder.menuItem.requestLayout();
            } else {
                ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor("#f3f3f3"));
                holder.menuItem.setTextColor(Color.parseColor("#999999"));
                ((ViewGroup.MarginLayoutParams) holder.menuItem.getLayoutParams()).rightMargin = CommonUtils.dpToPixels(8, context);
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileRegular.ttf");
                holder.menuItem.setTypeface(typeface);
                holder.menuItem.requestLayout();

            }
            holder.menuItem.setText(attributes.get(position).getAttName());

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FilterMenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_menu, parent, false);
        context = parent.getContext();
        return new MyViewHolder(view);
    }
}
