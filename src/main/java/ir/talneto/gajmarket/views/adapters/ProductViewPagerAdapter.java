/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists, keeping at most one
 * fragment per exact class.
 */
package ir.talneto.gajmarket.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mFragmentTitleList = new ArrayList<>();

    public ProductViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Returns early when a fragment of the exact same class is already listed. Otherwise it
     * inserts at index 0, so the latest addition becomes the first page: adding A then B gives
     * pages B, A. The title goes to the same index to keep both lists aligned.
     */
    public void addFragment(Fragment fragment, String title) {
        try {
            int count = mFragmentList.size();
            if (count > 0) {
                for (Fragment frg : mFragmentList
                ) {
                    if (frg.getClass().equals(fragment.getClass())) {
                        return;
                    }
                }
            }
            mFragmentList.add(0, fragment);
            mFragmentTitleList.add(0, title);
        } catch (Exception ex) {
            // A failure is only logged, and the fragment is not added.
            CommonUtils.log(ex);
        }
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
        // Titles share the fragments' positions because addFragment inserts both at index 0
        // together.
        return mFragmentTitleList.get(position);
    }
}
