/*
 * On click, dismisses the fragment's popup menu and then switches to the categories tab, so the
 * menu is gone before the tab changes.
 */
package app.product.listeners;

import android.view.View;

import app.categories.menu.CategoriesFragment;

public final class CompareDismissClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public CompareDismissClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.popupMenu.dismiss();
        owner.fragmentInteractionCallback.navigateToTab(CategoriesFragment.class);
    }
}
