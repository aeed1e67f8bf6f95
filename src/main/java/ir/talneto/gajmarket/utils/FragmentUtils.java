package ir.talneto.gajmarket.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Map;
import java.util.Stack;

import app.base.FragmentInteractionCallback;
import ir.talneto.gajmarket.R;

/**
 * Adds, shows, hides and removes the fragments of the bottom-navigation tabs. Each tab keeps a
 * stack of fragment tags; a fragment's tag is its class name and identity hash.
 */
public final class FragmentUtils {

    /** Argument keys that MainActivity.openFragment reads: the tab, and whether to stack it. */
    public static final String TAB_KEY = ".data_key_1";
    public static final String ADD_TO_STACK_KEY = ".data_key_2";

    private FragmentUtils() {
    }

    /**
     * Asks the activity to show fragment in the tab named tab; addToStack says whether it goes on
     * that tab's back stack. The two travel in the fragment's arguments.
     */
    public static void sendActionToActivity(Fragment fragment, String tab, boolean addToStack, FragmentInteractionCallback callback) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.putString(TAB_KEY, tab);
        arguments.putBoolean(ADD_TO_STACK_KEY, addToStack);
        callback.openFragment(fragment);
    }

    /** The first fragment of the first tab shown: nothing to hide. */
    public static void addInitialTabFragment(FragmentManager manager, Map<String, Stack<String>> tabStacks, String tab, Fragment fragment, int containerId, boolean addToStack) {
        String tag = tagOf(fragment);
        manager.beginTransaction().add(containerId, fragment, tag).commit();
        if (addToStack) {
            tabStacks.get(tab).push(tag);
        }
    }

    /** The first fragment of another tab: added and shown, the current one hidden. */
    public static void addAdditionalTabFragment(FragmentManager manager, Map<String, Stack<String>> tabStacks, String tab, Fragment show, Fragment hide, int containerId, boolean addToStack) {
        addShowHideFragment(manager, tabStacks, tab, show, hide, containerId, addToStack);
    }

    /** A new fragment over the current one: added and shown, the current one hidden. */
    public static void addShowHideFragment(FragmentManager manager, Map<String, Stack<String>> tabStacks, String tab, Fragment show, Fragment hide, int containerId, boolean addToStack) {
        String tag = tagOf(show);
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, show, tag).show(show);
        if (hide != null) {
            transaction.hide(hide);
        }
        transaction.commit();
        if (addToStack) {
            tabStacks.get(tab).push(tag);
        }
    }

    /** Switches between fragments already added (another tab's top). */
    public static void showHideTabFragment(FragmentManager manager, Fragment show, Fragment hide) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (hide != null) {
            transaction.hide(hide);
        }
        transaction.show(show).commit();
    }

    /** Going back: remove is dropped and show is shown again. */
    public static void removeFragment(FragmentManager manager, Fragment show, Fragment remove) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (remove != null && remove != show) {
            transaction.remove(remove);
        }
        transaction.show(show).commitNow();
    }

    /**
     * Makes the toolbar of a tab's root screen the activity's action bar, titled with the tab's
     * name (tabIndex is the tab's place in the bottom navigation).
     */
    public static void configActionBar(int tabIndex, View view, Activity activity, FragmentInteractionCallback callback) {
        if (view == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        View toolbar = view.findViewById(R.id.toolbar);
        if (!(toolbar instanceof Toolbar)) {
            return;
        }
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        compatActivity.setSupportActionBar((Toolbar) toolbar);
        ActionBar actionBar = compatActivity.getSupportActionBar();
        String[] titles = activity.getResources().getStringArray(R.array.tab_titles);
        if (actionBar != null && tabIndex >= 0 && tabIndex < titles.length) {
            actionBar.setTitle(titles[tabIndex]);
        }
    }

    /**
     * Makes toolbar the activity's action bar; with pinned, it stays in place instead of scrolling
     * away with the content.
     */
    public static void showActionBarWithoutScroll(Toolbar toolbar, Activity activity, boolean pinned) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) params).setScrollFlags(pinned ? 0
                    : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(params);
        }
        if (pinned && toolbar.getParent() instanceof AppBarLayout) {
            ((AppBarLayout) toolbar.getParent()).setExpanded(true, false);
        }
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName() + fragment.hashCode();
    }
}
