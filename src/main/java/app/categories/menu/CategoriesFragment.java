/*
 * Shows the product category menu as one swipeable tab per top-level menu, each page a
 * MiddleMenuFragment built from that menu's second-level entries. onViewCreated binds the
 * presenter, shows a loading dialog and requests the menus with the stored cookies; the presenter
 * answers through onTopMenusLoaded, onError or onConnectionError. Loaded menus are reversed and
 * turned into pages and tabs by populateTabs, and selectCategory then moves to the tab and item
 * held in the static selection fields. The loaded flag decides whether showing the fragment again
 * reloads the menus or only reselects.
 */
package app.categories.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.base.BaseFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.categories.model.MiddleMenu;
import ir.talneto.gajmarket.categories.model.TopMenu;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.CategoryMenuViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoriesFragment extends BaseFragment implements CategoriesView {

    public final List<MiddleMenuFragment> pages = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public TabLayout tabLayout;
    public LoadingDialog progressDialog;
    public ViewPager viewPager;
    public List<TopMenu> topMenus;
    public CategoriesPresenter presenter;
    public TabLayout.OnTabSelectedListener tabListener;

    /**
     * Set when menus arrive; while it is false, showing the fragment again retries the load
     * instead of reselecting.
     */
    public boolean loaded;
    public SharedPreferencesHelper preferences;

    /**
     * Static, so a value set before the fragment is shown lasts until selectCategory passes it to
     * a page; -1 means no item, and it is reset to -1 after use.
     */
    public static int selectedCategoryItemId = -1;
    /**
     * Holds a top menu id until selectCategory maps it to a tab index, and a tab index after that
     * or after a tab tap; -1 makes populateTabs open the last tab.
     */
    public static int selectedTopIndex = -1;

    /**
     * Example: with four menus and selectedTopIndex equal to the id of the menu at index 2, the
     * loop rewrites it to 2. An unmatched 7 or -1 falls outside 0..3 and becomes 3, the last tab.
     * With no menus it becomes -1, pages.get throws, and the catch logs it.
     */
    public final void selectCategory() {

        try {
            ChangeFontView.changeFont(getContext(), tabLayout, 16, "fonts/IRANYekanMobileBold.ttf");
            for (TopMenu topMenu : topMenus) {
                if (topMenu.getId() == selectedTopIndex)
                    selectedTopIndex = topMenus.indexOf(topMenu);
            }
            if (selectedTopIndex >= topMenus.size() || selectedTopIndex < 0)
                selectedTopIndex = topMenus.size() - 1;
            // Posted to the tab layout's queue, so the scroll and selection run after the current
            // work, once the new tabs exist.
            tabLayout.post(new TabSelectRunnable(this));
            // Hands the pending item id to the chosen page, then clears it so later reselections
            // don't apply it again.
            pages.get(selectedTopIndex).selectMenuById(selectedCategoryItemId);
            selectedCategoryItemId = -1;
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onTopMenusLoaded(List<TopMenu> topMenus) {
        try {
            // Set before the steps that could throw, so a failure further down still keeps
            // onHiddenChanged from reloading.
            loaded = true;
            progressDialog.dismiss();
            this.topMenus = topMenus;
            // Reverses the presenter's list in place, so the field and the tabs share the reversed
            // order. With no saved selection, the last tab is the first menu received.
            Collections.reverse(topMenus);
            populateTabs(topMenus);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onError(String error) {
        try {
            progressDialog.dismiss();
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onConnectionError() {
        try {
            // Offers a retry dialog. Trying again reloads through ReloadOnTryAgainListener;
            // cancelling it closes the loading dialog and notifies the host through
            // DismissOnCancelListener.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(
                    getContext(),
                    new ReloadOnTryAgainListener(this)
            );

            dialog.setOnCancelListener(new DismissOnCancelListener(this));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_home_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            FragmentUtils.configActionBar(
                    1,
                    view,
                    getActivity(),
                    fragmentInteractionCallback
            );
            preferences = new SharedPreferencesHelper();
            progressDialog = new LoadingDialog(getContext());
            // Cancelling the loading dialog backs out of the screen rather than leaving an empty
            // tab area.
            progressDialog.setOnCancelListener(new BackOnCancelListener(this));
            // The view must be attached before loadMenus, because the presenter drops results that
            // arrive while it holds no view.
            presenter.takeView(this);
            tabLayout =  getView().findViewById(R.id.tab_menu);
            viewPager =  view.findViewById(R.id.category_viewpager_menu);
            loaded = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            presenter.loadMenus(preferences.getCookies());


        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again. It retries the load if no menus have
        // arrived, and otherwise applies any selection set while the fragment was hidden.
        if (!hidden) {
            try {
                if (!loaded) {
                    presenter.loadMenus(preferences.getCookies());
                } else {
                    selectCategory();
                }
                FragmentUtils.configActionBar(
                        1,
                        getView(),
                        getActivity(),
                        fragmentInteractionCallback
                );
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // takeView only overwrites the reference, so calling it again after onViewCreated
            // leaves the same view attached.
            presenter.takeView(this);
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // After this the presenter's null checks ignore any callback that arrives late.
            presenter.dropView();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    /**
     * Rebuilds every page and title from scratch: one MiddleMenuFragment per top menu, each with
     * its own CategoryNavigator for opening results.
     */
    public final void populateTabs(List<TopMenu> topMenuList) {
        pages.clear();
        titles.clear();
        for (int i = 0; i < topMenuList.size(); i++) {
            List<MiddleMenu> middleMenu = topMenuList.get(i).getMiddleMenu();
            CategoryNavigator navigator = new CategoryNavigator(this);
            MiddleMenuFragment page = new MiddleMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("middleMenu", (ArrayList) middleMenu);
            // Every page gets the same pending item id; selectCategory later directs it to the
            // chosen page.
            bundle.putInt("categoryItemId", selectedCategoryItemId);
            page.listener = navigator;
            page.setArguments(bundle);
            pages.add(page);
            titles.add(topMenuList.get(i).getTitle());
        }
        CategoryMenuViewPagerAdapter mSectionsPagerAdapter = new CategoryMenuViewPagerAdapter(
                getChildFragmentManager(),
                pages,
                titles
        );
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps all pages on either side of the current one, so with N tabs no page is destroyed
        // while swiping and its expanded rows persist.
        viewPager.setOffscreenPageLimit(pages.size());
        tabLayout.setupWithViewPager(viewPager);
        // With no saved selection the pager opens the last page; for example, three menus open
        // item 2.
        if (selectedTopIndex == -1)
            viewPager.setCurrentItem(mSectionsPagerAdapter.getCount() - 1);
        else {
            viewPager.setCurrentItem(selectedTopIndex);
        }
        // The previous listener is removed first, so repeated loads don't stack listeners that
        // each move the pager.
        if (tabListener != null)
            tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembers the tapped tab's index so a later selectCategory returns to it.
                selectedTopIndex = tab.getPosition();
                viewPager.setCurrentItem(selectedTopIndex);
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);

        selectCategory();
    }
}
