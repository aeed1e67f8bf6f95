/*
 * Lists the attribute choices of a product combination on the payment screen: each row shows the
 * attribute title, the chosen value and, for colour attributes, a swatch. Rows come straight from
 * the given attribute list, and any binding error is logged instead of thrown.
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
import ir.talneto.gajmarket.data.models.Attribute;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.PaymentCombinationViewHolder;

import java.util.List;

public class PaymentCombinationAdapter extends RecyclerView.Adapter<PaymentCombinationViewHolder> {


  public Context context;
  private final List<Attribute> attributesList;


  public PaymentCombinationAdapter(Context context,List<Attribute> attributesList) {
    this.context = context;
    this.attributesList = attributesList;
  }

  public Attribute getItem(int pos) {
    return attributesList.get(pos);
  }

  @Override public int getItemCount() {
    return attributesList == null ? 0 : attributesList.size();
  }

  @Override public void onBindViewHolder(PaymentCombinationViewHolder holder, int position) {
    try {
      Attribute attributes = attributesList.get(position);
      if (attributes.getTitle() != null) {
        // Appends ": " after the title, so "Size" is shown as "Size: ".
        holder.payment_CombinationTypeTxt.setText(attributes.getTitle().concat(": "));
      }
      if (attributes.getValueTitle() != null){
        holder.payment_SelectedCombinationTitleTxt.setText(attributes.getValueTitle());
      }
      // The swatch's background must be a GradientDrawable from the item layout. A colour string
      // that Color.parseColor can't read throws IllegalArgumentException, which the catch below
      // logs.
      if (attributes.getColor() != null) {
        holder.payment_SelectedCombinationColorImg.setVisibility(View.VISIBLE);
        ((GradientDrawable) holder.payment_SelectedCombinationColorImg.getBackground()).setColor(
            Color.parseColor(attributes.getColor()));
      }else {
        holder.payment_SelectedCombinationColorImg.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

  @Override public PaymentCombinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_payment_combination, parent, false);
    return new PaymentCombinationViewHolder(view);
  }
}
