/*
 * Click listener for the register screen's enter link; each click goes to the fragment's
 * getEnterButtonOnClick, which switches tabs.
 */
package app.account.register;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
    private final RegisterFragment fragment;

    public LoginRegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getEnterButtonOnClick(v);
    }
}
