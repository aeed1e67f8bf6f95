/*
 * Holds one shipment-method option on the basket address screen: a root layout, an icon and a
 * label. The root LinearLayout is exposed so an adapter can attach clicks to the whole row or
 * restyle it.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class ShipmentMethodViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout root;
    public ImageView img;
    public TextView txt;
    public ShipmentMethodViewHolder(View itemView)
    {
        super(itemView);
        root = itemView.findViewById(R.id.item_basket_address_shipment_root);
        img = itemView.findViewById(R.id.item_basket_address_shipment_img);
        txt = itemView.findViewById(R.id.item_basket_address_shipment_txt);
    }
}
