/*
 * Click listener for a first-level menu row. An expanded row collapses. Otherwise the row records
 * its position, resets the other groups, builds a second-level row per sub menu entry inside its
 * own linear_expand container, and expands. Entries without their own sub menu are marked in
 * selectedIndices and lose their indicator icon, so MiddleMenuClickListener applies their filter
 * instead of expanding them.
 */
package app.categories.menu;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.MenuLinearList;
import ir.talneto.gajmarket.categories.model.BottomMenu;
import ir.talneto.gajmarket.categories.model.MiddleMenu;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class TopMenuClickListener implements View.OnClickListener {

    public final int position;
    public final View view;
    public final List menuItems;
    public final MenuLinearList topMenuList;
    public final MenuLinearList middleMenuList;

    public TopMenuClickListener(
            MenuLinearList topMenuList,
            MenuLinearList middleMenuList,
            View view,
            int position,
            List menuItems
    ) {
        this.topMenuList = topMenuList;
        this.middleMenuList = middleMenuList;
        this.view = view;
        this.position = position;
        this.menuItems = menuItems;
    }

    @Override
    public final void onClick(View v) {
        middleMenuList.setLevel(0);
        if (middleMenuList.isLinearExpanded(view)) {
            middleMenuList.collapseItem(view, false);
        } else {
            topMenuList.level = 0;
            // Records which first-level entry is open, alongside viewToScroll, which is set
            // further down.
            topMenuList.firstLevelPosition = position;
            middleMenuList.resetGroupViews(middleMenuList, null);
            List<BottomMenu> subMenu = ((MiddleMenu) menuItems.get(position)).getSubMenu();
            try {
                // A new list for each expansion, so leaf positions from a row opened earlier don't
                // carry over; the clear below therefore finds it already empty.
                middleMenuList.selectedIndices = new ArrayList<>();
                // This row's container becomes parentList, which MiddleMenuClickListener uses for
                // its own level, expand and collapse calls.
                middleMenuList.parentList = (MenuLinearList) view.findViewById(R.id.linear_expand);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ((CardView) view.findViewById(R.id.card_expand)).setRadius(0f);
                }
                middleMenuList.parentList.setMenuAnimationCallback(middleMenuList.animationCallback);
                middleMenuList.parentList.setBackgroundColor(
                        middleMenuList.getResources().getColor(android.R.color.white)
                );
                middleMenuList.parentList.setVisibility(View.VISIBLE);
                middleMenuList.selectedIndices.clear();
                // Also kept as secondViewRow, so later code can find the container that is open.
                middleMenuList.secondViewRow = middleMenuList.parentList;
                for (int i = 0; i < subMenu.size(); i++) {
                    final View rowView = LayoutInflater.from(view.getContext()).inflate(
                            R.layout.item_second_row_list,
                            null,
                            false
                    );
                    middleMenuList.titleView = (TextView) rowView.findViewById(R.id.title_txt_view);
                    middleMenuList.indicatorView = (ImageView) rowView.findViewById(R.id.ivGroupIndicator);
                    middleMenuList.titleView.setText(subMenu.get(i).getTitle());
                    // items without a sub menu open their results directly
                    if (subMenu.get(i).getSubMenu() == null) {
                        // Example: with entries A (has a sub menu), B and C (both null),
                        // selectedIndices becomes [1, 2].
                        middleMenuList.selectedIndices.add(i);
                        middleMenuList.indicatorView.setImageDrawable(null);
                    }
                    // The last row's divider is painted white, the same colour as the container
                    // behind it.
                    if (i == subMenu.size() - 1) {
                        rowView
                                .findViewById(R.id.divider_view)
                                .setBackgroundColor(
                                        middleMenuList
                                                .getContext()
                                                .getResources()
                                                .getColor(android.R.color.white)
                                );
                    }
                    middleMenuList.parentList.addView(rowView);
                    // Every row gets a MiddleMenuClickListener bound to its index, the shared sub
                    // menu list and its own row view.
                    rowView
                            .findViewById(R.id.second_level_item)
                            .setOnClickListener(new MiddleMenuClickListener(
                                    middleMenuList,
                                    i,
                                    subMenu,
                                    rowView
                            ));
                }
            } catch (Exception ex) {
                // A failure is logged, and the row below still expands with whatever rows were
                // added before it.
                CommonUtils.log(ex);
            }
            // viewToScroll is the row that the scroll listener and CollapseClickListener reach
            // through getViewToScroll.
            topMenuList.viewToScroll = view;
            middleMenuList.expandItem(view, false);
        }
    }
}
