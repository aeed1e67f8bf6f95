/*
 * Handles taps on the product's breadcrumb trail. The first two crumbs switch to the categories
 * tab after storing the selected ids in CategoriesFragment's static fields. Any deeper crumb opens
 * a listing on the current tab, filtered by that crumb's id.
 */
package app.product.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.categories.menu.CategoriesFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.product.model.BreadCrumb;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class BreadCrumbClickListener implements FilterItemClickListener {
    public final ProductFragment owner;
    /**
     * Raw list whose items are cast to BreadCrumb; the click position indexes into it directly.
     */
    public final List breadCrumbs;

    public BreadCrumbClickListener(ProductFragment owner, List breadCrumbs) {
        this.owner = owner;
        this.breadCrumbs = breadCrumbs;
    }

    @Override
    public final void onItemClick(View view, int position) {
        try {

            // Both positions set selectedTopIndex from the first crumb's id. Position 1 also sets
            // selectedCategoryItemId from this crumb's id.
            if(position <= 1) {
                CategoriesFragment.selectedTopIndex = ((BreadCrumb)breadCrumbs.get(0)).getId();
                if(position == 1) {
                    CategoriesFragment.selectedCategoryItemId = ((BreadCrumb)breadCrumbs.get(position)).getId();
                }
                // The static selection fields are set before the tab switch, so they already hold
                // the new ids when navigateToTab runs.
                owner.fragmentInteractionCallback.navigateToTab(CategoriesFragment.class);
            } else {
                // A crumb at position 2 or deeper becomes a one-id "categories" filter, serialized
                // as a JSON array string in the bundle.
                JSONArray ids = new JSONArray();
                ArrayList<Integer> tmpArr = new ArrayList<>();
                tmpArr.add(((BreadCrumb)breadCrumbs.get(position)).getId());
                ids.put(
                        CommonUtils.createNestedFilter("categories", tmpArr)
                );
                Bundle bundle = new Bundle();
                bundle.putInt("navigatedFrom", ViewGenerator.FROM_CATEGORY);
                bundle.putString("query", ((BreadCrumb)breadCrumbs.get(position)).getTitle());
                bundle.putString("filter", ids.toString());
                // The Category is built only to call open; its id is "0", and the crumb's real id
                // travels in the filter instead.
                Category category = new Category(
                        "0",
                        ((BreadCrumb)breadCrumbs.get(position)).getTitle()
                );
                category.open(bundle, BaseFragment.currentTab, true, owner.fragmentInteractionCallback);
            }
        } catch (Exception e) {
            // An out-of-range position or a list item that is not a BreadCrumb throws here, and
            // the error is only logged.
            CommonUtils.log(e);
        }
    }
}
