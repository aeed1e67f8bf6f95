/*
 * Click listener for a second-level menu row. Positions recorded in selectedIndices have no sub
 * menu, so a click applies their link filter at once. Other rows toggle. An expanded row
 * collapses. A collapsed row resets the other groups, stores its title and link for the "all
 * products" entry, fills its own container with a third-level row per sub item plus a final "all
 * products" row, and expands.
 */
package app.categories.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.MenuLinearList;
import ir.talneto.gajmarket.categories.model.BottomMenu;
import ir.talneto.gajmarket.categories.model.CategoriesMenuItem;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

public final class MiddleMenuClickListener implements View.OnClickListener {

    public final int position;
    public final MenuLinearList menuList;
    /**
     * The second-level BottomMenu list this row belongs to, indexed by position.
     */
    public final List items;
    /**
     * The inflated row view; its linear_expand container receives the third-level rows.
     */
    public final View view;

    public MiddleMenuClickListener(MenuLinearList menuList, int position, List items, View view) {
        this.menuList = menuList;
        this.position = position;
        this.items = items;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // selectedIndices holds the positions TopMenuClickListener marked as having no sub menu.
        if (menuList.selectedIndices.contains(position)) {
            menuList.addLinkFilter(
                    ((BottomMenu) items.get(position)).getTitle(),
                    ((BottomMenu) items.get(position)).getMappedLink()
            );
        } else {
            menuList.parentList.setLevel(1);
            boolean lastItem;
            if (menuList.parentList.isLinearExpanded(view)) {
                // Last means the final child of the parent list; for example, with 5 children only
                // position 4 counts.
                lastItem = position == menuList.parentList.getChildCount() - 1;
                menuList.parentList.collapseItem(view, lastItem);
            } else {
                menuList.level = 1;
                // Resets the other rows of the parent list before this one expands, passing the
                // leaf positions along.
                menuList.parentList.resetGroupViews(
                        menuList.parentList,
                        menuList.selectedIndices
                );
                // Saved so AllProductsClickListener can later filter by this whole second-level
                // entry.
                menuList.label = ((BottomMenu) items.get(position)).getTitle();
                menuList.mappedLink = ((BottomMenu) items.get(position)).getMappedLink();
                List<CategoriesMenuItem> subMenu = ((BottomMenu) items.get(position)).getSubMenu();
                // add the third level rows below the clicked item
                try {
                    MenuLinearList bottomContainer =
                            (MenuLinearList) view.findViewById(R.id.linear_expand);
                    // Cleared first so that expanding the same row again doesn't duplicate its
                    // third-level rows.
                    bottomContainer.removeAllViews();
                    bottomContainer.setVisibility(View.VISIBLE);

                    for (int i = 0; i < subMenu.size(); i++) {
                        final View subItemRow =
                                LayoutInflater
                                        .from(view.getContext())
                                        .inflate(
                                                R.layout.item_third_row_list,
                                                null,
                                                false
                                        );

                        menuList.titleView = (TextView) subItemRow.findViewById(R.id.title_txt_view);
                        menuList.titleView.setText(subMenu.get(i).getTitle());
                        bottomContainer.addView(subItemRow);
                        // Each sub item's row filters by its own title and link, found through its
                        // index in the shared list.
                        subItemRow
                                .findViewById(R.id.title_container)
                                .setOnClickListener(new SubItemClickListener(
                                        menuList,
                                        subMenu,
                                        i
                                ));
                        // The "all products" row is added only after the last sub item, so an
                        // empty sub menu gets no rows. A null sub menu throws at size(), is
                        // logged, and the row still expands below.
                        if (i == subMenu.size() - 1) {
                            final View allProductsRow =
                                    LayoutInflater.from(view.getContext())
                                            .inflate(
                                                    R.layout.item_third_row_list,
                                                    null,
                                                    false
                                            );
                            // Its divider takes the background colour and a three-dot marker is
                            // shown, which sets this row apart from the ordinary sub item rows.
                            allProductsRow
                                    .findViewById(R.id.divider_view)
                                    .setBackgroundColor(
                                            menuList
                                                    .getContext()
                                                    .getResources()
                                                    .getColor(R.color.background)
                                    );
                            ((TextView) allProductsRow.findViewById(R.id.title_txt_view))
                                    .setText(
                                            menuList
                                                    .getContext()
                                                    .getString(R.string.all_product_in_this_categories)
                                    );
                            allProductsRow.findViewById(R.id.last_item_three_dot).setVisibility(View.VISIBLE);
                            bottomContainer.addView(allProductsRow);
                            allProductsRow
                                    .findViewById(R.id.title_container)
                                    .setOnClickListener(new AllProductsClickListener(menuList));
                            break;
                        }
                    }
                } catch (Exception ex) {
                    CommonUtils.log(ex);
                }
                // Here last means the final entry of the items list; for example, with 3 items
                // only position 2 passes true.
                if (position == items.size() - 1) lastItem = true;
                else lastItem = false;
                menuList.parentList.expandItem(view, lastItem);
            }
        }
    }
}
