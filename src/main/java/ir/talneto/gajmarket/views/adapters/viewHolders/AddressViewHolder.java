/*
 * Caches the views of one address row, each found once in the constructor: the name, address,
 * postcode, mobile and phone texts, the phone's container, and the edit and delete buttons.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * An address in the addresses list, with its edit and delete actions.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder
{
    public TextView name, address, postCode, mobile, phone;
    public View itemContainer, phoneContainer, edit, delete;

    /**
     * A null from findViewById means the layout lacks that id, and the field then stays null.
     */
    public AddressViewHolder(View itemView)
    {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_address_container);
        name = itemView.findViewById(R.id.item_address_name_tv);
        address = itemView.findViewById(R.id.item_address_address_tv);
        postCode = itemView.findViewById(R.id.item_address_post_code_tv);
        phoneContainer = itemView.findViewById(R.id.item_address_phone_container);
        mobile = itemView.findViewById(R.id.item_address_mobile_tv);
        phone = itemView.findViewById(R.id.item_address_phone_tv);
        edit = itemView.findViewById(R.id.item_address_edit_btn);
        delete = itemView.findViewById(R.id.item_address_delete_btn);
    }
}
