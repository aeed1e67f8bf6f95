/*
 * Opens the subcategory tapped in the grid by passing its SeName to a LinkHandler. The handler
 * gets the fragment's context, the current tab, the interaction callback, the loading dialog and
 * the fragment itself as network callback.
 */
package app.categories.subcategory;

import android.view.View;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;

public final class SubCategoryClickListener implements FilterItemClickListener {
    public final SubCategoryFragment fragment;

    public SubCategoryClickListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A detached fragment has no context, so taps that arrive then are ignored instead of
        // building a handler without one.
        if (fragment.getContext() != null) {
            // The position indexes the adapter's current list, the one set in showSubCategories.
            SubCategory item = fragment.adapter.getItem(position);
            LinkHandlerData linkHandlerData = new LinkHandlerData();
            linkHandlerData.setContext(fragment.getContext());
            linkHandlerData.setCurrentTab(BaseFragment.currentTab);
            linkHandlerData.setFragmentInteractionCallback(fragment.fragmentInteractionCallback);
            linkHandlerData.setLoadingDialog(fragment.loadingDialog);
            linkHandlerData.setNetworkCallback(fragment);
            new LinkHandler(linkHandlerData).handleLink(item.getSeName());
        }
    }
}
