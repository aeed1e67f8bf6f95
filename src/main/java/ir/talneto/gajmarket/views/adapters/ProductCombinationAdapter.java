/*
 * Lists a product's attribute groups, one row per ProductAttribute. Each row shows its selected
 * variant's title and first value, a color swatch for color attributes, and a button labelled with
 * the number of variants in the group. A button press reports the row's adapter position to the
 * FilterItemClickListener, and setData swaps the list and redraws every row.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItemClickListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductAttribute;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.ProductCombinationViewHolder;

import java.util.List;

public class ProductCombinationAdapter extends RecyclerView.Adapter<ProductCombinationViewHolder> {
    /**
     * Held by reference as passed in; setData replaces it without copying.
     */
    public List<ProductAttribute> productAttributes;
    public Context context;
    private final FilterItemClickListener mClickListener;

    public ProductCombinationAdapter(Context ctx, List<ProductAttribute> data, FilterItemClickListener clickListener) {
        this.context = ctx;
        this.productAttributes = data;
        this.mClickListener = clickListener;
    }

    /**
     * Always reads from the first ProductAttribute; _i indexes that group's variant attributes,
     * not the rows of this adapter.
     */
    public ProductVariantsAttributes getItem(int _i)
    {
        return productAttributes.get(0).getAttributes().get(_i);

    }

    @Override
    public int getItemCount() {
        return productAttributes == null ? 0 : productAttributes.size();
    }

    public void setData(List<ProductAttribute> data) {
        this.productAttributes = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCombinationViewHolder holder, int position) {
        try {
            // getSelectedVariantsAttribute------ return Selected Attributes


            ProductVariantsAttributes selectedAttributesObj = productAttributes.get(position).getSelectedVariantsAttribute();


            // The selected variant drives the row: its title becomes the type label and the title
            // of its first value the selected name. An empty values list throws, and the catch
            // below only logs it.
            holder.productCombinationTypeTxt.setText(String.format("%s: ", selectedAttributesObj.getTitle()));
            holder.productSelectedCombinationNameTxt.setText(selectedAttributesObj.getValues().get(0).getTitle());
            // The background is reapplied from the resource on every bind, before the color branch
            // casts it to GradientDrawable, so that cast depends on this drawable being a shape.
            holder.productSelectedCombinationColorImg.setBackgroundResource(R.drawable.combination_color_background);

            // if Attribute type is color
            if (selectedAttributesObj.getType().equals("ColorSquares")){
                holder.productSelectedCombinationColorImg.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = (GradientDrawable) holder.productSelectedCombinationColorImg.getBackground();
                // The code is trimmed because Color.parseColor rejects surrounding whitespace; a
                // malformed code throws IllegalArgumentException, which the catch below logs.
                gradientDrawable.setColor(Color.parseColor(selectedAttributesObj.getValues().get(0).getColorCode().trim()));
            }else if (selectedAttributesObj.getType().equals("RadioList") || selectedAttributesObj.getType().equals("TextBox")){
                holder.productSelectedCombinationColorImg.setVisibility(View.GONE);
            }

            // The position is read when the click happens, so it stays correct if rows move after
            // binding.
            holder.productCombinationBtn.setOnClickListener(view -> mClickListener.onItemClick(view, holder.getAdapterPosition()));

            // Shows how many variant attributes the group has: a group with 4 options shows "4".
            holder.productCombinationBtnNumber.setText(String.valueOf(productAttributes.get(position).getAttributes().size()));

            // Color groups get a fixed localized label, and every other type reuses the
            // attribute's own title.
            if (selectedAttributesObj.getType().equals("ColorSquares")){
                holder.productCombinationBtnType.setText(this.context.getResources().getString(R.string.color));
            }else {
                holder.productCombinationBtnType.setText(selectedAttributesObj.getTitle());
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @NonNull
    @Override
    public ProductCombinationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_combination, parent, false);
        return new ProductCombinationViewHolder(view);
    }
}
