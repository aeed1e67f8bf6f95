package app.home.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes one span. The one-column state uses this lookup.
 */
public class SingleSpanLookup extends GridLayoutManager.c {
    public SingleSpanLookup(ResultListFragment fragment) {
    }

    @Override
    public int c(int position) {
        return 1;
    }
}
