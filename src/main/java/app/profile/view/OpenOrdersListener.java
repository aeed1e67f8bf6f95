/*
 * On click, hands a new OrdersFragment to the host activity through
 * FragmentUtils.sendActionToActivity, aimed at the tab held in the static BaseFragment.currentTab,
 * with the fragment's interaction callback.
 */
package app.profile.view;

import android.view.View;

import app.base.BaseFragment;
import app.account.orders.OrdersFragment;
import ir.talneto.gajmarket.utils.FragmentUtils;

public final class OpenOrdersListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public OpenOrdersListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentUtils.sendActionToActivity(new OrdersFragment(), BaseFragment.currentTab, true,
                fragment.fragmentInteractionCallback);
    }
}
