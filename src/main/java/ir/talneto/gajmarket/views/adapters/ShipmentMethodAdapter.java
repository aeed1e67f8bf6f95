package ir.talneto.gajmarket.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.views.adapters.viewHolders.ShipmentMethodViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping methods of the chosen address; a tap is reported to the listener, which decides the
 * selection.
 */
public class ShipmentMethodAdapter extends RecyclerView.Adapter<ShipmentMethodViewHolder> {

    public interface OnItemCheckChangeListener {
        void onShipmentMethodItemCheckChanged(int position, boolean isChecked);
    }

    private final OnItemCheckChangeListener mListener;
    private List<ShippingMethod> mList = new ArrayList<>();

    public ShipmentMethodAdapter(OnItemCheckChangeListener listener) {
        this.mListener = listener;
    }

    public void setItems(List<ShippingMethod> items) {
        mList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public ShippingMethod getItemAt(int position) {
        return mList.get(position);
    }

    /**
     * The first selected method, or null when none is.
     */
    public ShippingMethod getSelectedItem() {
        for (ShippingMethod method : mList) {
            if (method.isSelected())
                return method;
        }
        return null;
    }

    public void deselectAll() {
        for (ShippingMethod method : mList) {
            method.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ShipmentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShipmentMethodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_address_shipment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentMethodViewHolder holder, int position) {
        ShippingMethod method = mList.get(position);
        holder.txt.setText(method.getName());
        holder.root.setSelected(method.isSelected());
        holder.img.setImageResource(method.isSelected() ? R.drawable.ic_radio_checked_basket : R.drawable.ic_radio_unchecked_basket);
        holder.root.setOnClickListener(v -> mListener.onShipmentMethodItemCheckChanged(holder.getAdapterPosition(), true));
    }
}
