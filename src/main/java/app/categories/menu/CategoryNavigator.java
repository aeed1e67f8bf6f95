/*
 * Opens a search-results screen for a chosen menu link, packing the search term and the JSON
 * filter list into a Bundle. A link whose entity is a manufacturer opens as a brand page keyed by
 * the link's key. Any other entity opens as a category page with id "0". Both open in the current
 * tab through the owning fragment's interaction callback.
 */
package app.categories.menu;

import android.os.Bundle;

import app.base.BaseFragment;
import ir.talneto.gajmarket.data.models.MappedLink;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

import org.json.JSONArray;

public final class CategoryNavigator {

    public final CategoriesFragment fragment;

    public CategoryNavigator(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    public final void openResults(JSONArray filterList, String searchTerm, MappedLink mappedLink) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("query", searchTerm);
            bundle.putString("filter", filterList.toString());
            // Lower-cased before the comparison, so "Manufacturer" and "MANUFACTURER" both take
            // the brand path.
            if (mappedLink.getEntity().toLowerCase().equals("manufacturer")) {
                bundle.putInt("navigatedFrom", ViewGenerator.FROM_BRAND);
                bundle.putBoolean("isBrand", true);
                bundle.putString("brandId", String.valueOf(mappedLink.getKey()));
                Manufacture manufacturer = new Manufacture(searchTerm);
                manufacturer.open(bundle, BaseFragment.currentTab, true, fragment.fragmentInteractionCallback);
            } else {
                bundle.putInt("navigatedFrom", ViewGenerator.FROM_CATEGORY);
                Category category = new Category("0", searchTerm);
                category.open(bundle, BaseFragment.currentTab, true, fragment.fragmentInteractionCallback);
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }
}
