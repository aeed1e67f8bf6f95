/*
 * Rebuilds the product screen's views and reloads the product when the user retries. It drops the
 * old tab listeners, looks up the tab layout, pager and recyclers again, and gives the pager a new
 * adapter bound to the child fragment manager. It then shows progress and asks the presenter to
 * load productId with the stored cookies. The fragment's view must exist, because every lookup
 * goes through getView.
 */
package app.product.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.ProductViewPagerAdapter;
import ir.talneto.gajmarket.views.viewpager.WrapHeightViewPager;

public final class RetryLoadListener
    implements ViewGenerator.TryAgainListener
{

  public final ProductFragment fragment;

  public RetryLoadListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onTryAgain() {
    // Listeners are cleared on the old TabLayout before the field is replaced, so they cannot fire
    // alongside listeners added later.
    fragment.tabLayout.clearOnTabSelectedListeners();
    fragment.tabLayout = (TabLayout) fragment.getView().findViewById( R.id.product_tab_layout);
    fragment.productViewPager = (WrapHeightViewPager) fragment.getView().findViewById( R.id.product_view_pager);
    fragment.combinationAdapter = null;
    fragment.productViewPager.setAdapter(null);
    fragment.viewPagerAdapter = new ProductViewPagerAdapter(fragment.getChildFragmentManager());
    fragment.productViewPager.setAdapter(fragment.viewPagerAdapter);
    fragment.productViewPager.setHorizontalFadingEdgeEnabled(true);
    fragment.viewPagerAdapter.notifyDataSetChanged();
    fragment.relevantRecycler = (RecyclerView) fragment.getView().findViewById( R.id.product_slider_relevant);
    fragment.combinationRecycler = (RecyclerView) fragment.getView().findViewById( R.id.product_combination_rv);
    fragment.showProgress();
    fragment.presenter.loadProduct( fragment.prefsHelper.getCookies(), fragment.productId);
  }
}
