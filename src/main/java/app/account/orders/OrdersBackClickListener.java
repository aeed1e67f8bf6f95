/*
 * Click handler for the orders screen's back image: a click hands control to the fragment's
 * interaction callback to go back.
 */
package app.account.orders;

import android.view.View;

public final class OrdersBackClickListener implements View.OnClickListener {
    public final OrdersFragment fragment;

    public OrdersBackClickListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.fragmentInteractionCallback.onBackButtonCLicked();
    }
}
