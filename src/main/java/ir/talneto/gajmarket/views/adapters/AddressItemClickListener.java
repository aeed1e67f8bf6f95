package ir.talneto.gajmarket.views.adapters;

import android.view.View;

import ir.talneto.gajmarket.views.adapters.viewHolders.AddressBasketViewHolder;

/**
 * A tap anywhere on a basket address row selects it, as a tap on its radio button does.
 */
public final class AddressItemClickListener implements View.OnClickListener {

    public final AddressBasketViewHolder holder;

    public AddressItemClickListener(AddressBasketViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.addressRadioButton.setChecked(true);
    }
}
