/*
 * Hosts a two-page ViewPager with a TabLayout, one page for RegisterFragment and one for
 * ForgetPasswordFragment, built fresh in each onViewCreated. Tabs and pages stay in step both
 * ways: swiping moves the tab indicator, and tapping a tab moves the pager and hides the keyboard.
 * The two callback fields are read at setup and again on every page change, and nothing in this
 * class assigns them, so they must be set from outside; a value set later reaches a page only when
 * that page is next selected.
 */
package app.loginregister;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.LoginRegisterViewPagerAdapter;

import java.util.ArrayList;

import account.forgetpassword.ForgetPasswordFragment;
import account.forgetpassword.repository.ForgetPasswordRepository;
import app.account.register.RegisterFragment;
import app.account.profile.contract.ProfileContract;

public class LoginRegisterFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Handed to RegisterFragment.resultHandler each time page 0 is selected.
     */
    public ProfileContract.RegisterCallback registerCallback;
    /**
     * Handed to ForgetPasswordFragment.cookieCallback at setup and each time page 1 is selected.
     */
    public ForgetPasswordRepository.LoginCallback loginCallback;

    public LoginRegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_login_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.login_register_tab_layout);
        viewPager = view.findViewById(R.id.login_register_viewpager);

        // Both inserts use index 0, so the later one goes first: afterwards register sits at 0 and
        // forget-password at 1, which the casts below rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();


        // Set before the constructor below runs, so the new instance is built with this static at
        // 0.
        ForgetPasswordFragment.instanceCount = 0;
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        fragments.add(0, forgetPasswordFragment);

        // Same reset-then-construct order as for the forget-password page.
        RegisterFragment.mode = 0;
        RegisterFragment registerFragment = new RegisterFragment();
        fragments.add(0, registerFragment);

        LoginRegisterViewPagerAdapter adapter = new LoginRegisterViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments, getContext());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the adapter's last page; if it counts one page per fragment, that is index 1,
        // forget-password.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        // Moves the tab indicator as the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener =
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Keeps the pager on the tapped tab and dismisses the keyboard; failures
                        // are logged instead of thrown.
                        try {
                            viewPager.setCurrentItem(tab.getPosition());
                            CommonUtils.hideKeyboard(getActivity());
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                    }
                };
        // register the tab listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        ((ForgetPasswordFragment) fragments.get(1)).cookieCallback = loginCallback;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-reads the callback fields on each selection, so a callback assigned after
                // setup still reaches the page; the register page gets its handler only here,
                // never at setup.
                if (position == 1) ((ForgetPasswordFragment) fragments.get(1)).cookieCallback = loginCallback;
                else if (position == 0) ((RegisterFragment) fragments.get(0)).resultHandler = registerCallback;
            }
        });

        // Runs after setupWithViewPager has created the tabs, so the font reaches their labels.
        ChangeFontView.changeFont(getContext(), tabLayout, 20, "fonts/IRANYekanMobileMedium.ttf");
    }

}
