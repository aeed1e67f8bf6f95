/*
 * Click handler for the empty-address placeholder button that opens the add/edit address screen
 * for the fragment, using request code 486 so a successful result reloads the address list.
 */
package app.basket.address;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;

public final class AddAddressClickListener implements android.view.View.OnClickListener {
    public final BasketAddressFragment fragment;

    public AddAddressClickListener(BasketAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity.createIntent(fragment.getContext(), true, MainActivity.foreignSell, false, null), 486);
    }
}
