/*
 * Builds a category from an id and a name through the inherited setters. open creates a fresh
 * ResultListFragment, gives it args as its arguments, and hands it with tag to
 * FragmentUtils.sendActionToActivity.
 */
package ir.talneto.gajmarket.home.model;

import android.os.Bundle;

import ir.talneto.gajmarket.data.models.GajMarketItem;
import ir.talneto.gajmarket.utils.FragmentUtils;

import app.base.BaseFragment;
import app.home.presenter.ResultListFragment;

/**
 * A category by id and name. Opening it shows the result list its arguments describe.
 */
public class Category extends GajMarketItem {

    public Category(String id, String name) {
        setId(id);
        setName(name);
    }

    @Override
    public void open(Bundle args, String tag, boolean isHardReplace,
                     BaseFragment.FragmentInteractionCallback callback) {
        // A new fragment per call, so arguments never carry over from one open to the next.
        ResultListFragment fragment = new ResultListFragment();
        fragment.setArguments(args);
        FragmentUtils.sendActionToActivity(fragment, tag, true, callback);
    }
}
