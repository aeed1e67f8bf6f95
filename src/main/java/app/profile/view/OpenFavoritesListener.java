/*
 * On click, hands a new FavoritesFragment to the host activity through
 * FragmentUtils.sendActionToActivity, aimed at the tab held in the static BaseFragment.currentTab,
 * together with the fragment's interaction callback.
 */
package app.profile.view;

import android.view.View;

import app.base.BaseFragment;
import app.favorite.ui.FavoritesFragment;
import ir.talneto.gajmarket.utils.FragmentUtils;

public final class OpenFavoritesListener implements View.OnClickListener{

    public final ProfileFragment fragment;

    public OpenFavoritesListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentUtils.sendActionToActivity(new FavoritesFragment(), BaseFragment.currentTab, true,
                fragment.fragmentInteractionCallback);
    }
}
