/*
 * Gives each tab fragment a link to its host activity. On attach the context is cast to the nested
 * callback type and kept, and on detach it is cleared. One static field, shared by every fragment,
 * records the tag of the current tab.
 */
package app.base;

import android.content.Context;

import dagger.android.support.DaggerFragment;

import ir.talneto.gajmarket.utils.CommonUtils;

/**
 * Base of the tab fragments: holds the tab the user is on and the callback to the host activity.
 */
public abstract class BaseFragment extends DaggerFragment {

    /** The tag of the tab shown now; the activity sets it when the tab changes. */
    public static String currentTab;

    public FragmentInteractionCallback fragmentInteractionCallback;

    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that implements only the outer app.base.FragmentInteractionCallback, or
            // neither type, throws ClassCastException here. The exception is logged and the field
            // stays null.
            fragmentInteractionCallback = (FragmentInteractionCallback) context;
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment holds no reference to the activity. Any use of the
        // field must allow for null.
        fragmentInteractionCallback = null;
    }

    /** The same type as app.base.FragmentInteractionCallback, under the name the screens use. */
    public interface FragmentInteractionCallback extends app.base.FragmentInteractionCallback {
    }
}
