/*
 * Span lookup for list mode that gives every position one span, so with a span count of 1 each
 * item fills its row.
 */
package app.home.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

public class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public SingleSpanLookup(ResultListFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
