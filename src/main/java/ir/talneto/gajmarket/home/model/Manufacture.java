/*
 * A GajMarketItem with a fixed title, which the constructor also passes to setName, plus display
 * order, link and icon URL fields that only getters expose. Opening it builds a ResultListFragment
 * carrying the given arguments and hands it, with the tag and callback, to
 * FragmentUtils.sendActionToActivity.
 */
package ir.talneto.gajmarket.home.model;

import android.os.Bundle;

import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.utils.FragmentUtils;

import app.base.BaseFragment;
import app.home.presenter.ResultListFragment;

public class Manufacture extends GajMarketItem {

    private final String title;
    /**
     * No method here assigns displayOrder, link or iconUrl, so they stay 0 or null unless filled
     * in another way.
     */
    private int displayOrder;
    private String link;
    private String iconUrl;

    public Manufacture(String title) {
        this.title = title;
        setName(title);
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void open(Bundle args, String tag, boolean isHardReplace,
                     BaseFragment.FragmentInteractionCallback callback) {
        ResultListFragment fragment = new ResultListFragment();
        fragment.setArguments(args);
        // always replaces hard, whatever the caller asked for
        FragmentUtils.sendActionToActivity(fragment, tag, true, callback);
    }

}
