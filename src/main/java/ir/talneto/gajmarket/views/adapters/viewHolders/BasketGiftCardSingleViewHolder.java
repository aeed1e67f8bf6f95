/*
 * Holds the amount text and the delete icon of a gift card row, both looked up once when the
 * holder is built.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A gift card with nothing left on it: its amount and the delete action.
 */
public class BasketGiftCardSingleViewHolder extends RecyclerView.ViewHolder
{
    public TextView amountTv;
    public ImageView deleteActionIv;

    /**
     * Its ids are shared with BasketGiftCardDoubleViewHolder, which adds only the remaining-credit
     * text.
     */
    public BasketGiftCardSingleViewHolder(View itemView)
    {
        super(itemView);
        amountTv = itemView.findViewById(R.id.item_basket_gift_card_amount_tv);
        deleteActionIv = itemView.findViewById(R.id.item_basket_gift_card_delete_iv);
    }
}
