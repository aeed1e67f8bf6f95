/*
 * Click listener for the "all products" row of an expanded category. It applies a link filter with
 * the label and mapped link stored on the menu list when that second-level row was expanded.
 */
package app.categories.menu;

import android.view.View;

import ir.talneto.gajmarket.categories.MenuLinearList;

public final class AllProductsClickListener implements View.OnClickListener {

    public final MenuLinearList menuList;

    public AllProductsClickListener(MenuLinearList menuList) {
        this.menuList = menuList;
    }

    @Override
    public final void onClick(View v) {
        menuList.addLinkFilter(
                menuList.label,
                menuList.mappedLink
        );
    }
}
