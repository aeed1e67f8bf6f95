/*
 * Starts AddressActivity from the fragment's context on click, with a plain intent that carries no
 * extras and asks for no result.
 */
package app.profile.view;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.addresses.AddressActivity;

public final class OpenAddressesListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public OpenAddressesListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(
                new Intent(fragment.getContext(), AddressActivity.class));
    }
}
