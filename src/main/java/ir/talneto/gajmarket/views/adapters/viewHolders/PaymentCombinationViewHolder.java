/*
 * Holds the three views of one combination entry on the payment screen: a type label, a color
 * image and a title. They are found once per inflated row and reused across binds.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class PaymentCombinationViewHolder extends RecyclerView.ViewHolder
{
    public TextView payment_CombinationTypeTxt;
    public ImageView payment_SelectedCombinationColorImg;
    public TextView payment_SelectedCombinationTitleTxt;

    public PaymentCombinationViewHolder(View itemView)
    {
        super(itemView);
        // The fields are public and assigned only here, so an adapter writes into them directly
        // each time the row is rebound.
        payment_CombinationTypeTxt = itemView.findViewById(R.id.item_payment_combination_type_tv);
        payment_SelectedCombinationColorImg = itemView.findViewById(R.id.item_payment_combination_color_iv);
        payment_SelectedCombinationTitleTxt = itemView.findViewById(R.id.item_payment_combination_title_tv);
    }
}
