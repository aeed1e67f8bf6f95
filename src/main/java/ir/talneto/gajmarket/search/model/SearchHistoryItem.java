/*
 * Represents one past search query as a market item, so history entries can go through the same
 * list and open handling as other items. Opening one shows a search result list screen built from
 * the caller's arguments.
 */
package ir.talneto.gajmarket.search.model;

import android.os.Bundle;

import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.utils.FragmentUtils;

import app.base.BaseFragment;
import app.home.presenter.ResultListFragment;

public class SearchHistoryItem extends GajMarketItem {

    /**
     * Numeric key assigned from outside through the setter. It stays 0 until set, so getId returns
     * "0" for a fresh item.
     */
    private int autoGenerateId;

    private String query;

    public SearchHistoryItem(String query) {
        this.query = query;
    }

    public int getAutoGenerateId() {
        return autoGenerateId;
    }

    @Override
    public String getId() {
        return String.valueOf(autoGenerateId);
    }

    @Override
    public String getName() {
        return query;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public void open(Bundle arguments, String fragmentTag, boolean isHome, BaseFragment.FragmentInteractionCallback callback) {
        ResultListFragment fragment = new ResultListFragment();
        fragment.setArguments(arguments);
        // Hands the new fragment to the hosting activity through the callback, under the given
        // tag.
        FragmentUtils.sendActionToActivity(fragment, fragmentTag, true, callback);
    }

    public void setAutoGenerateId(int autoGenerateId) {
        this.autoGenerateId = autoGenerateId;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
