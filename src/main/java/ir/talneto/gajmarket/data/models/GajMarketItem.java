/*
 * Base of the items the app opens: it holds the id and name as strings, set through setters
 * because it declares no constructor. Each subclass decides in open which screen to build and how
 * to pass it on.
 */
package ir.talneto.gajmarket.data.models;

import android.os.Bundle;

import app.base.BaseFragment;

/**
 * An item the app lists and opens (product, category, brand, search query): an id, a name, and
 * the screen it opens.
 */
public abstract class GajMarketItem {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Opens the item's screen in the tab named by tag, with args as its arguments.
     */
    public abstract void open(Bundle args, String tag, boolean flag, BaseFragment.FragmentInteractionCallback callback);
}
