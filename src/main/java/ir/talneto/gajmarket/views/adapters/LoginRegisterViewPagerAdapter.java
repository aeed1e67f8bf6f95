/*
 * Supplies the fragments of the login/registration pager and their tab titles. The fragment list
 * passed in sets both the page count and the page order.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.talneto.gajmarket.R;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private Context mContext;
    private List<String> mFragmentTitleList;

    public LoginRegisterViewPagerAdapter(FragmentManager fragmentManager , List<Fragment> mFragmentList, Context context) {
        super(fragmentManager);
        this.mFragmentList = mFragmentList;
        this.mContext = context;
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
        // The title list is rebuilt on every call. Each string is inserted at index 0, so sign_up
        // ends up at position 0 and enter at position 1. Page 0 is titled sign_up and page 1
        // enter, whatever the fragment list holds.
        mFragmentTitleList = new ArrayList<>();
        mFragmentTitleList.add(0 , mContext.getResources().getString(R.string.enter));
        mFragmentTitleList.add(0 , mContext.getResources().getString(R.string.sign_up));
        return mFragmentTitleList.get(position);
    }
}
