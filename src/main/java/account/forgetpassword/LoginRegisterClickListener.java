/*
 * Switches the surrounding login/register tabs to the first tab, choosing how to find them from
 * ForgetPasswordFragment.instanceCount.
 */
package account.forgetpassword;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

import app.loginregister.LoginRegisterFragment;
import app.loginregister.SelectTabRunnable;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final ForgetPasswordFragment loginFragment;

    @Override
    public final void onClick(View view) {
        try {
            // With 0 the tabs are reached through the fragment tagged "loginRegisterFragment";
            // with 1 the tab layout is looked up by id in the activity; any other count does
            // nothing.
            int i = ForgetPasswordFragment.instanceCount;
            if (i == 0) {
                LoginRegisterFragment loginRegisterFragment = (LoginRegisterFragment) loginFragment.getActivity().getSupportFragmentManager().findFragmentByTag("loginRegisterFragment");
                if (loginRegisterFragment != null) {
                    try {
                        // Posting defers the selection to the tab layout's message queue; a
                        // failure here is logged without reaching the outer catch.
                        loginRegisterFragment.tabLayout.post(new SelectTabRunnable(loginRegisterFragment, 0));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                }
            } else if (i == 1) {
                TabLayout tabLayout = loginFragment.getActivity().findViewById(R.id.login_register_tab_layout);
                // If the id is not in the activity, findViewById returns null, post throws, and
                // the outer catch logs it.
                tabLayout.post(new SelectFirstTabRunnable(tabLayout));
            }
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    public LoginRegisterClickListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.loginFragment = forgetPasswordFragment;
    }
}
