package ir.talneto.gajmarket.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.state.model.AbsItem;
import ir.talneto.gajmarket.views.adapters.viewHolders.StateListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries, states or cities of the picker dialog, narrowed by getFilter to the names that
 * contain the typed text.
 */
public class SelectorDialogListAdapter extends BaseAdapter implements Filterable {

    public interface OnItemClickListener {
        void onItemClicked(AbsItem item, int position);
    }

    private final OnItemClickListener listener;
    private final List<AbsItem> items = new ArrayList<>();
    private List<AbsItem> shown = new ArrayList<>();

    public SelectorDialogListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<? extends AbsItem> data) {
        items.clear();
        if (data != null)
            items.addAll(data);
        shown = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public AbsItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StateListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state, parent, false);
            holder = new StateListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StateListViewHolder) convertView.getTag();
        }
        final AbsItem item = shown.get(position);
        holder.title.setText(item.getName());
        convertView.setOnClickListener(v -> listener.onItemClicked(item, position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().trim();
                List<AbsItem> found = new ArrayList<>();
                for (AbsItem item : items) {
                    if (item.getName() != null && item.getName().contains(text))
                        found.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (List<AbsItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
