/*
 * Closes the address add/edit screen by calling finish on the held activity whenever the view this
 * listener is attached to is clicked.
 */
package address.form;

import android.view.View;

import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final AddressAddEditActivity activity;

    public CloseActivityClickListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
