/*
 * Handles taps and removals in the search list. Any row whose view type is not the suggestion type
 * is searched again by its name. A suggestion is opened directly, with a bundle whose keys depend
 * on whether it is a product, a category or a manufacturer. Removing a history row goes to the
 * history repository's saveHistory with a RemoveHistoryCallback.
 */
package app.search;

import android.os.Bundle;

import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.base.BaseFragment;

public class SearchItemListener implements SearchAdapter.OnItemClickListener {

    public final SearchFragment fragment;

    public SearchItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(GajMarketItem item, int position) {

        // only suggestion items (view type 446) are opened directly
        if (fragment.adapter.getItemViewType(position) != 446) {
            // Everything else, such as a history row, is run again as a text search with the
            // item's name.
            fragment.search(item.getName());
            return;
        }


        Bundle bundle = new Bundle();
        JSONArray filter = new JSONArray();
        List<Integer> id = new ArrayList<>();
        // The exact runtime class is compared, so a subclass of Product, Category or Manufacture
        // matches no branch and opens with an empty bundle.
        Class<?> aClass = item.getClass();
        if (Product.class.equals(aClass)) {
            // Products are opened by id, with an empty SKU.
            bundle.putString("productSku", "");
            bundle.putString("productId", item.getId());
        } else if (Category.class.equals(aClass)) {
            // The id string must parse as an integer, or a NumberFormatException leaves this
            // method. For example, id "12" gives the one-element list [12] for the categories
            // filter.
            id.add(Integer.parseInt(item.getId()));
            filter.put(CommonUtils.createNestedFilter("categories", id));
            bundle.putInt("navigatedFrom", ViewGenerator.FROM_CATEGORY);
            bundle.putString("query", item.getName());
            bundle.putString("filter", filter.toString());
        } else if (Manufacture.class.equals(aClass)) {
            id.add(Integer.parseInt(item.getId()));
            filter.put(CommonUtils.createNestedFilter("manufacturers", id));
            bundle.putString("query", item.getName());
            bundle.putInt("navigatedFrom", ViewGenerator.FROM_BRAND);
            bundle.putString("filter", filter.toString());
            // Manufacturer results are also marked as a brand page and carry the brand id as a
            // string.
            bundle.putBoolean("isBrand", true);
            bundle.putString("brandId", item.getId());
        }

        // Every branch, including the unmatched case, ends in the item's own open call in the
        // current tab through the fragment's callback.
        item.open(bundle, BaseFragment.currentTab,
                true, fragment.fragmentInteractionCallback);

    }

    @Override
    public void onRemoveItem(SearchHistoryItem item) {
        // Removal is sent through the history repository's saveHistory; errors reach the view
        // through RemoveHistoryCallback.
        fragment.presenter.model.history.saveHistory(item,
                new RemoveHistoryCallback(fragment.presenter));
    }

}
