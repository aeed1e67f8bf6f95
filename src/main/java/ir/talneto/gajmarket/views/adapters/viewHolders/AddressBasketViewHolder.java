/*
 * Looks up the views of one basket address row once, when the holder is created, and keeps them in
 * public fields for the adapter to fill: the radio button, the address, postcode and mobile texts,
 * the edit button and the containers around them.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * A selectable address in the basket address step: the radio button carries the receiver's name.
 */
public class AddressBasketViewHolder extends RecyclerView.ViewHolder
{
    public RadioButton addressRadioButton;
    public TextView address, postCode, mobile;
    public View itemContainer, edit;
    public LinearLayout bottomContiner, numberContainer;

    /**
     * The inflated layout must contain every id below. findViewById returns null for a missing id,
     * and the field then stays null until something uses it.
     */
    public AddressBasketViewHolder(View itemView)
    {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_basket_address_container);
        addressRadioButton = itemView.findViewById(R.id.item_basket_address_rb);
        address = itemView.findViewById(R.id.item_basket_address_address_tv);
        bottomContiner = itemView.findViewById(R.id.item_basket_address_bottom_container);
        numberContainer = itemView.findViewById(R.id.item_basket_address_number_container);
        postCode = itemView.findViewById(R.id.item_basket_address_post_code_tv);
        mobile = itemView.findViewById(R.id.item_basket_address_mobile_tv);
        edit = itemView.findViewById(R.id.item_basket_address_edit_btn);
    }
}
