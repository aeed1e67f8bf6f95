/*
 * Feeds a fragment pager from two parallel lists given at construction: the fragment at each index
 * is the page, and the string at the same index is its tab title. getCount uses only the size of
 * the fragment list (0 when it is null), so the title list needs at least as many entries or
 * getPageTitle throws.
 */
package ir.talneto.gajmarket.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.categories.menu.MiddleMenuFragment;

public class CategoryMenuViewPagerAdapter extends FragmentPagerAdapter {

    private List<MiddleMenuFragment> mFragmentList;
    private List<String> mFragmentTitleList;


    public CategoryMenuViewPagerAdapter(FragmentManager manager, List<MiddleMenuFragment> fragmentList, List<String> fragmentTitleList) {
        super(manager);
        mFragmentList = fragmentList;
        mFragmentTitleList = fragmentTitleList;

    }


    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
