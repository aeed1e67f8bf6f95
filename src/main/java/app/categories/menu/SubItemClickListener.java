/*
 * Click listener for a third-level menu row. It applies a link filter with the title and mapped
 * link of the item at its position.
 */
package app.categories.menu;

import android.view.View;

import ir.talneto.gajmarket.categories.MenuLinearList;
import ir.talneto.gajmarket.categories.model.CategoriesMenuItem;

import java.util.List;

public final class SubItemClickListener implements View.OnClickListener {

    /**
     * The sub menu list shared by every row of one expansion; each listener reads only its own
     * position.
     */
    public final List items;
    public final int position;
    public final MenuLinearList menuList;

    public SubItemClickListener(MenuLinearList menuList, List items, int position) {
        this.menuList = menuList;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        menuList.addLinkFilter(
                ((CategoriesMenuItem) items.get(position)).getTitle(),
                ((CategoriesMenuItem) items.get(position)).getMappedLink()
        );
    }
}
