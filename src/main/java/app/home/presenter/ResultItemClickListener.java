/*
 * Handles taps in the result list. Negative positions come from the banner widgets: the fragment
 * shows its loading dialog and opens the matching widget link. Non-negative positions log a
 * select_item analytics event and open the tapped product's page on the current tab. Any failure
 * is logged instead of thrown.
 */
package app.home.presenter;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.filter.FilterItemClickListener;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.resultList.model.SearchResult;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FirebaseAnalyticsUtil;


public final class ResultItemClickListener implements FilterItemClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onItemClick(View view, int position) {

        try {
            if (position < 0) {
                // negative positions are the banner widgets
                fragment.loadingDialog.show();
                String link;
                // Each widget slot is a multiple of -10: -10 reads widget index 0, -20 index 1,
                // and so on up to -40 for index 3.
                switch (position) {
                    case -10:
                        link = fragment.widgets.get(0).getLink();
                        fragment.onLinkClick(link);
                        break;
                    case -20:
                        link = fragment.widgets.get(1).getLink();
                        fragment.onLinkClick(link);
                        break;
                    case -30:
                        link = fragment.widgets.get(2).getLink();
                        fragment.onLinkClick(link);
                        break;
                    case -40:
                        link = fragment.widgets.get(3).getLink();
                        fragment.onLinkClick(link);
                        break;
                }
            } else {
                // In brand results position 0 is the header row, so tapping it opens nothing.
                if (!(fragment.isBrand && position == 0)) {
                    Bundle bundle = new Bundle();
                    // The position indexes the adapter's items directly, and for brand results
                    // that list includes the header at 0.
                    SearchResult searchResult = (SearchResult) fragment.adapter.getItems().get(position);
                    String sku = "";
                    // The product is identified by its numeric id turned into a string.
                    String productId = String.valueOf(searchResult.getId());
                    bundle.putString("productSku", sku);
                    bundle.putString("productId", productId);
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("name", searchResult.getName());
                    analyticsBundle.putInt("id", searchResult.getId());
                    analyticsBundle.putDouble("price", searchResult.getPrice());
                    FirebaseAnalyticsUtil.logEvent(fragment.getContext(), "select_item", analyticsBundle);
                    // The product page opens on the currently selected tab, using the fragment's
                    // interaction callback for navigation.
                    new Product().open(bundle, BaseFragment.currentTab, true, fragment.fragmentInteractionCallback);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public ResultItemClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
