/*
 * Shows the values of one filter attribute, the one at selectedAttributeIndex, as checkboxes, or
 * as radio buttons for the categories attribute, and lets a text query narrow them. listFiltered
 * is the list actually displayed. The Filter builds a new list from the selected attribute's items
 * by case-insensitive title match, or takes the full item list for an empty query, and
 * publishResults swaps it in. Binding reads each shown item's checked state from the matching
 * entry in the attribute's full item list. Taps on the button or the row report the position in
 * listFiltered, which callers can resolve through getListFiltered.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.resultList.model.Attribute;
import ir.talneto.gajmarket.resultList.model.SubAttribute;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterItemClickListener;

public class FilterSubMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Index into attributes; defaults to 0 and decides both which item list the filter searches
     * and which view type is used.
     */
    private int selectedAttributeIndex;
    /**
     * Starts as the items list passed to the constructor. An empty query later sets it to the
     * attribute's own item list reference, not a new list.
     */
    private List<SubAttribute> listFiltered;
    private List<Attribute> attributes;
    private FilterItemClickListener mClickListener;
    public Context context;


    public FilterSubMenuAdapter(Context context, List<Attribute> attributes, List<SubAttribute> items, FilterItemClickListener mClickListener) {
        this.context = context;
        this.attributes = attributes;
        this.listFiltered = items;
        this.mClickListener = mClickListener;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(final CharSequence charSequence) {


                try {
                    // A null query makes toString throw; the catch logs it and the method returns
                    // null.
                    String charString = charSequence.toString();
                    List<SubAttribute> resultList;

                    if (charString.isEmpty())
                        resultList = attributes.get(selectedAttributeIndex).getItems();
                    else {
                        List<SubAttribute> filteredList = new ArrayList<>();
                        for (SubAttribute row : attributes.get(selectedAttributeIndex).getItems()) {
                            // Both sides are lower-cased in the default locale, so the query "Red"
                            // matches both "red" and "Dark Red". A null title throws and aborts
                            // the whole filter run.
                            if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    // listFiltered is replaced only in publishResults, which then notifies.
                    filterResults.values = resultList;
                    return filterResults;
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
                return null;

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // The cast relies on values holding the List of SubAttribute that
                    // performFiltering sets.
                    listFiltered = (List<SubAttribute>) results.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            }
        };
    }


    public class SubMenuRadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RadioButton radioButton;

        public SubMenuRadioViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radio_button_filter_item);
            // Both the button and the row are registered, so a tap on either reports the same
            // adapter position.
            radioButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public class SubMenuCheckBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckBox checkBox;

        public SubMenuCheckBoxViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox_filter_item);
            // As in the radio holder, the checkbox and the whole row share one handler.
            checkBox.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    @Override
    public int getItemCount() {
        return listFiltered == null ? 0 : listFiltered.size();
    }

    public List<SubAttribute> getListFiltered() {
        return listFiltered;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {

            if (holder instanceof SubMenuCheckBoxViewHolder) {
                SubMenuCheckBoxViewHolder viewHolder = (SubMenuCheckBoxViewHolder) holder;
                viewHolder.checkBox.setText(listFiltered.get(position).getTitle());
                // Finds the shown item's index in the full list by equals, then reads isSelected
                // there. An item that is not found gives -1; the get then throws, the catch logs
                // it, and the box keeps its previous checked state.
                int i = attributes.get(selectedAttributeIndex).getItems().indexOf(listFiltered.get(position));
                viewHolder.checkBox.setChecked(attributes.get(selectedAttributeIndex).getItems().get(i).isSelected());
            } else if (holder instanceof SubMenuRadioViewHolder) {
                SubMenuRadioViewHolder viewHolder = (SubMenuRadioViewHolder) holder;
                viewHolder.radioButton.setText(listFiltered.get(position).getTitle());
                // Same lookup as in the checkbox branch, for the radio layout.
                int i = attributes.get(selectedAttributeIndex).getItems().indexOf(listFiltered.get(position));
                viewHolder.radioButton.setChecked(attributes.get(selectedAttributeIndex).getItems().get(i).isSelected());
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // The radio layout is used only for viewType 1, which getItemViewType returns when the
        // selected attribute is the first one and its name equals the categories string.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_radio_button_in_categories, parent, false);
            return new SubMenuRadioViewHolder(view);
        }

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_search_check_box_in_categories, parent, false);

        return new SubMenuCheckBoxViewHolder(view);
    }

    /**
     * Only stores the index; filtering, binding and view-type selection read it the next time they
     * run.
     */
    public void setSelectedAttributeIndex(int index) {
        this.selectedAttributeIndex = index;
    }

    @Override
    public int getItemViewType(int position) {
        // The result does not depend on position, so the whole list uses one layout. The
        // categories test compares the attribute name with a string resource.
        if (selectedAttributeIndex == 0 && !(attributes == null || attributes.get(selectedAttributeIndex) == null) && attributes.get(selectedAttributeIndex).getAttName().equals(context.getString(R.string.categories)))
            return 1;
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
