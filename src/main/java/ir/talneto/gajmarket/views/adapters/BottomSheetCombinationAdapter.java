/*
 * Lists a product's variant attribute options in a bottom sheet, showing each one as a color
 * swatch or a radio row depending on its type, with a single selection. getItemViewType returns
 * the position, so onCreateViewHolder can read that item's type and inflate the matching layout,
 * and onBindViewHolder then casts the holder the same way. Tapping a row clears the selected flag
 * on every item, sets it on the tapped one, redraws all rows and reports the position to the
 * FilterItemClickListener. The selection state lives on the ProductVariantsAttributes objects
 * inside the caller's list.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.CombinationColorViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.CombinationRadioViewHolder;

import java.util.List;

import app.filter.FilterItemClickListener;

public class BottomSheetCombinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given. Selection flags are written to its items, and getItems returns it so the
     * caller can read the choice.
     */
    private final List<ProductVariantsAttributes> productVariantsAttributes;
    private final Context context;
    private final FilterItemClickListener mClickListener;

    public BottomSheetCombinationAdapter(Context context, List<ProductVariantsAttributes> productVariantsAttributes, FilterItemClickListener listener) {
        this.context = context;
        this.productVariantsAttributes = productVariantsAttributes;
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (productVariantsAttributes != null ? productVariantsAttributes.size() : 0);
    }

    public List<ProductVariantsAttributes> getItems() {
        return productVariantsAttributes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Only the first value of each attribute is displayed. A ColorSquares item fills its
            // swatch from that value's color code. A selected row gets the green border drawable
            // and a different text color from unselected rows.
            if (productVariantsAttributes.get(position).getType().equals("ColorSquares")) {
                CombinationColorViewHolder viewHolder = (CombinationColorViewHolder) holder;
                viewHolder.name.setText(productVariantsAttributes.get(position).getValues().get(0).getTitle());
                ((GradientDrawable) viewHolder.color.getBackground()).setColor(
                        Color.parseColor(productVariantsAttributes.get(position).getValues().get(0).getColorCode())
                );

                if (productVariantsAttributes.get(position).isSelected()) {
                    viewHolder.borderLayout.setBackground(context.getResources().getDrawable(R.drawable.border_background_green));
                    viewHolder.name.setTextColor(Color.parseColor("#333333"));
                } else {
                    viewHolder.borderLayout.setBackground(context.getResources().getDrawable(R.drawable.rect_border_background));
                    viewHolder.name.setTextColor(Color.parseColor("#666666"));
                }
            } else if (productVariantsAttributes.get(position).getType().equals("RadioList") ||
                    productVariantsAttributes.get(position).getType().equals("TextBox")) {
                // RadioList and TextBox items share the radio row. Items of any other type receive
                // no styling here, but they still get the click listener below.
                CombinationRadioViewHolder viewHolder = (CombinationRadioViewHolder) holder;
                viewHolder.radioButton.setText(productVariantsAttributes.get(position).getValues().get(0).getTitle());
                // The radio's checked state only mirrors the item's flag, which the row click
                // listener sets.
                viewHolder.radioButton.setChecked(productVariantsAttributes.get(position).isSelected());
                if (productVariantsAttributes.get(position).isSelected()) {
                    viewHolder.borderLayout.setBackground(context.getResources().getDrawable(R.drawable.border_background_green));
                    viewHolder.radioButton.setTextColor(Color.parseColor("#333333"));
                } else {
                    viewHolder.borderLayout.setBackground(context.getResources().getDrawable(R.drawable.rect_border_background));
                    viewHolder.radioButton.setTextColor(Color.parseColor("#666666"));
                }
            }


            holder.itemView.setOnClickListener(v -> {
                for (ProductVariantsAttributes i : productVariantsAttributes) {
                    i.setSelected(false);
                }

                // The position is read at click time, after all flags have been cleared.
                int pos = holder.getAdapterPosition();
                productVariantsAttributes.get(pos).setSelected(true);

                // A full refresh is used because both the previously selected row and the new one
                // change.
                notifyDataSetChanged();

                mClickListener.onItemClick(v, pos);
            });
        } catch (Exception ex) {
            // A failed cast, an empty values list or an unparseable color code ends up here and is
            // only logged.
            CommonUtils.log(ex);
        }
    }

    /**
     * The view type is the position, so onCreateViewHolder picks the layout of that very item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is the item's position, so a ColorSquares item gets the color layout and every
        // other type gets the radio layout. Holders are never shared between positions.
        if (productVariantsAttributes.get(viewType).getType().equals("ColorSquares")) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_combination_color, viewGroup, false);

            viewHolder = new CombinationColorViewHolder(root);

        } else {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_combination_radio, viewGroup, false);

            viewHolder = new CombinationRadioViewHolder(root);
        }
        return viewHolder;
    }

}
