/*
 * Scroll listener that asks the given LinearLayoutManager for a new layout pass after each scroll
 * callback on its RecyclerView.
 */
package app.basket.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutScrollListener extends RecyclerView.OnScrollListener {

    public LayoutScrollListener(BasketPaymentFragment fragment, LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    public final LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This runs for every scroll delta, so layout is requested again and again during a drag
        // or fling.
        layoutManager.requestLayout();
    }
}
