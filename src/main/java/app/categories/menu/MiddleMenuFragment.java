/*
 * Shows a scrollable list of first-level menu rows built from the MiddleMenu list passed in the
 * arguments under "middleMenu". onCreate reads that list, and onViewCreated inflates one row per
 * menu into the MenuLinearList. Each row's card gets a TopMenuClickListener that holds the list,
 * the navigator, the row index and the menus. The scroll view and the header card get their own
 * listeners. scrollToViewOrHide and selectMenuById act on the rows afterwards, so they need
 * onViewCreated to have run first.
 */
package app.categories.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.MenuLinearList;
import ir.talneto.gajmarket.categories.model.MiddleMenu;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MiddleMenuFragment extends Fragment implements CategoriesMarker {

    public CategoryNavigator listener;

    public MenuLinearList menuList;
    public NestedScrollView scrollView;
    public TextView titleView;
    public CardView headerCard;

    public List<MiddleMenu> middleMenus;

    public MiddleMenuFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the key is absent; the row loop then fails on size(), and the
            // exception is only logged, which leaves the list without rows.
            middleMenus = getArguments().getParcelableArrayList("middleMenu");
            getArguments().getInt("categoryItemId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager_category_menu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuList = view.findViewById(R.id.custom_linear);
        scrollView = view.findViewById(R.id.menu_scroll);
        titleView = view.findViewById(R.id.title_pin_view_tv);
        headerCard = view.findViewById(R.id.header_pin_category_menu_cv);
        menuList.setMenuAnimationCallback(this);
        MenuLinearList list = menuList;
        List<MiddleMenu> menus = middleMenus;
        CategoryNavigator navigator = listener;
        // one first-level row per menu, each with its own click listener
        try {
            list.linkLoader = navigator;
            list.middleMenus = menus;
            // Row text views are kept in the same order as the menus, so textViews index i belongs
            // to menus index i.
            list.textViews = new ArrayList<>();
            for (int i = 0; i < menus.size(); i++) {
                View itemView = LayoutInflater.from(list.getContext()).inflate(R.layout.item_first_row_list, null, false);
                list.textViews.add((TextView) itemView.findViewById(R.id.title_txt_view));
                list.textViews.get(i).setText(menus.get(i).getTitle());
                // Inserting at index i keeps child order equal to menu order; selectMenuById
                // relies on this to find a menu's row with indexOf.
                list.addView(itemView, i);
                itemView.findViewById(R.id.card_item_first_level).setOnClickListener(new TopMenuClickListener(list, list, itemView, i, menus));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        scrollView.setOnScrollChangeListener(new MenuScrollListener(this));
        headerCard.setOnClickListener(new CollapseClickListener(this));
    }

    public void scrollToViewOrHide(final View targetItem, final boolean isScroll) {
        try {
            if (isScroll) {
                // Queues the scroll on the scroll view's message queue instead of running it
                // within this call.
                scrollView.post(new ScrollToViewRunnable(this, targetItem));
            } else {
                headerCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }


    public void selectMenuById(int menuId) {
        // -1 means there is no menu to select. A matching row is clicked only while it is
        // collapsed, so asking twice for id 7 at index 2 opens that row once and never closes it.
        // indexOf returns the first equal menu.
        if (menuId != -1) {
            MenuLinearList list = menuList;
            for (MiddleMenu menu : list.middleMenus) {
                if (menu.getId() == menuId && !list.isLinearExpanded(list.getChildAt(list.middleMenus.indexOf(menu)))) {
                    list.getChildAt(list.middleMenus.indexOf(menu)).findViewById(R.id.card_item_first_level).callOnClick();
                }
            }
        }
    }
}
