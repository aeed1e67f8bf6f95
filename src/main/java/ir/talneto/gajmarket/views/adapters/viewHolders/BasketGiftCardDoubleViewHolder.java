/*
 * Holds the three views of a gift card row that shows both the amount used and the remaining
 * credit, each found once when the holder is created.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A gift card with credit left: the amount used, the remaining credit and the delete action.
 */
public class BasketGiftCardDoubleViewHolder extends RecyclerView.ViewHolder
{
    public TextView amountTv, remainingCreditTv;
    public ImageView deleteActionIv;

    /**
     * Uses the same amount and delete ids as BasketGiftCardSingleViewHolder and adds the
     * remaining-credit text.
     */
    public BasketGiftCardDoubleViewHolder(View itemView)
    {
        super(itemView);
        amountTv = itemView.findViewById(R.id.item_basket_gift_card_amount_tv);
        remainingCreditTv = itemView.findViewById(R.id.item_basket_gift_card_remaining_tv);
        deleteActionIv = itemView.findViewById(R.id.item_basket_gift_card_delete_iv);
    }
}
