/*
 * Filter item handler that, for any position, refreshes the fragment's combination adapter and
 * reopens the combination dialog with the list captured at construction. If the adapter is null,
 * as after RetryLoadListener clears it, the exception is logged and no dialog opens.
 */
package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

import app.filter.FilterItemClickListener;

public final class RefreshListListener
    implements FilterItemClickListener
{

  public final ProductFragment fragment;
  public final List combinations;

  public RefreshListListener(ProductFragment productFragment, List list) {
    super();
    fragment = productFragment;
    combinations = list;
  }

  @Override
  public final void onItemClick(View view, int position) {
    try {
      fragment.combinationAdapter.notifyDataSetChanged();
      fragment.showCombinationDialog(combinations);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }

}
