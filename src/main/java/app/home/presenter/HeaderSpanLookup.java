/*
 * Span lookup for the two-column grid that lets position 0 take both columns while every other
 * item takes one.
 */
package app.home.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public HeaderSpanLookup(ResultListFragment fragment) {
    }
    // the header row spans both columns
    @Override
    public int getSpanSize(int position) {
        return (position == 0) ? 2 : 1;
    }
}
