package ir.talneto.gajmarket.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.search.model.Suggestions;

import java.util.ArrayList;
import java.util.List;

/**
 * The search list: either the saved history (each row with a remove button) or the suggestions
 * for the typed text (categories, then brands, then products). The view type of every row is the
 * search screen's mode, 175 for history and 446 for suggestions.
 */
public class SearchAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClicked(GajMarketItem item, int position);

        void onRemoveItem(SearchHistoryItem item);
    }

    private static final int HISTORY = 175;
    private static final int SUGGESTION = 446;

    private final OnItemClickListener listener;
    private final List<GajMarketItem> items = new ArrayList<>();
    private int type = HISTORY;

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchHistoryItem> history) {
        items.clear();
        if (history != null)
            items.addAll(history);
        type = HISTORY;
        notifyDataSetChanged();
    }

    public void setData(Suggestions suggestions) {
        items.clear();
        if (suggestions != null) {
            if (suggestions.getCategories() != null)
                items.addAll(suggestions.getCategories());
            if (suggestions.getManufactures() != null)
                items.addAll(suggestions.getManufactures());
            if (suggestions.getProducts() != null)
                items.addAll(suggestions.getProducts());
        }
        type = SUGGESTION;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GajMarketItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return SUGGESTION + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        final GajMarketItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_search_title)).setText(item.getName());
        View remove = view.findViewById(R.id.item_search_remove);
        remove.setVisibility(type == HISTORY ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> listener.onRemoveItem((SearchHistoryItem) item));
        view.setOnClickListener(v -> listener.onItemClicked(item, position));
        return view;
    }
}
