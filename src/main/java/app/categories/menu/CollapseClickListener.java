/*
 * Click listener that collapses the row the page's menu list tracks as its scroll target, passing
 * false for the last-item flag.
 */
package app.categories.menu;

import android.view.View;

import ir.talneto.gajmarket.categories.MenuLinearList;

public final class CollapseClickListener implements View.OnClickListener {

    public final MiddleMenuFragment page;

    public CollapseClickListener(MiddleMenuFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        MenuLinearList menuList = page.menuList;
        menuList.collapseItem(menuList.getViewToScroll(), false);
    }
}
