/*
 * Lists what a hosted fragment can ask of its activity: opening fragments or tabs, going back,
 * dismissing dialogs, ending an order, exiting, retrying and updating the basket badge. Several of
 * these requests appear under more than one method name, and an implementing activity must supply
 * all of them.
 */
package app.base;

import androidx.fragment.app.Fragment;

/**
 * What a tab fragment asks of the activity that hosts it (MainActivity). The screens call it under
 * several names; every one they call is declared here.
 */
public interface FragmentInteractionCallback {

    /** Shows the fragment in its tab; its arguments carry the tag and the root flag. */
    void openFragment(Fragment fragment);

    /** Opens the tab whose root fragment has this class. */
    void openFragment(Class tab);

    void navigateToTab(Class tab);

    void navigateToFragment(Class tab);

    /** Leaves the current screen of the tab. */
    void goBack();

    void popFragment();

    void navigateBack();

    void onBackButtonCLicked();

    void onConnectionErrorDismissed();

    void onLoadingCancelled();

    void onOrderPlaced();

    void requestExit();

    /**
     * The count is passed as a string, exactly as the caller formatted it.
     */
    void updateBasketCount(String count);

    void retry();
}
