/*
 * Toggles the result list between a two-column grid and a single-column list. The adapter's sort
 * type records the current mode, 1 for grid and 0 for list. Each click changes the grid's span
 * count and span lookup, updates the adapter mode and the button icon, then replays the layout
 * animation over the refreshed list. Nothing happens until the fragment has an adapter.
 */
package app.home.presenter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class GridToggleListener implements View.OnClickListener {
    public final ResultListFragment fragment;
    public final ImageButton sortButton;

    @Override
    public final void onClick(View v) {

        try {
            if (fragment.adapter != null) {

                // Sort type 1 means grid, so this branch switches to one column with every item
                // spanning it.
                if (fragment.adapter.getSortType() == 1) {
                    ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).setSpanCount(1);
                    ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).setSpanSizeLookup(new SingleSpanLookup(fragment));
                    fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount());
                    fragment.adapter.setSortType(0);
                    sortButton.setImageResource(R.drawable.ic_grid_view);
                } else {
                    ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).setSpanCount(2);
                    // Only brand results have a header row, which HeaderSpanLookup stretches
                    // across both columns. For other results whatever lookup is already set stays;
                    // if it is SingleSpanLookup, each item still takes one of the two columns.
                    if (fragment.isBrand) {
                        ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).setSpanSizeLookup(new HeaderSpanLookup(fragment));
                    }
                    fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount());
                    fragment.adapter.setSortType(1);
                    sortButton.setImageResource(R.drawable.ic_list_view);
                }
                RecyclerView result_list = fragment.recyclerView;
                // Animation failures are logged on their own, so the mode switch made above still
                // stands.
                try {
                    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(result_list.getContext(), R.anim.layout_animation);
                    result_list.setLayoutAnimation(animation);
                    if (result_list.getAdapter() != null) {
                        result_list.getAdapter().notifyDataSetChanged();
                    }
                    result_list.scheduleLayoutAnimation();
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public GridToggleListener(ResultListFragment fragment, ImageButton sortButton) {
        this.fragment = fragment;
        this.sortButton = sortButton;
    }
}
