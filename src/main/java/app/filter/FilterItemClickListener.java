/*
 * Two click callbacks that differ only in how many positions identify the tapped item;
 * implementers use those positions to index their own data.
 */
package app.filter;

import android.view.View;

/**
 * Click on an item of a list (filters, sliders, brands, categories...), by its position.
 */
public interface FilterItemClickListener {

    void onItemClick(View view, int position);

    /**
     * Click on an item of a list that sits inside another list: the outer and the inner position.
     */
    interface GridItemClickListener {

        void onItemClick(View view, int parentPosition, int childPosition);
    }
}
