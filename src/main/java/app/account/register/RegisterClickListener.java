/*
 * Click listener for the register button; each click goes to the fragment's onRegisterButtonClick,
 * which validates and submits the form.
 */
package app.account.register;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    private final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onRegisterButtonClick(v);
    }
}
