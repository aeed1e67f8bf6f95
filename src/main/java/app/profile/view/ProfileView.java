package app.profile.view;

import app.common.ErrorCallback;

/**
 * Extends the error callbacks, so logout results can be relayed straight to the screen.
 */
public interface ProfileView extends ErrorCallback {

    /*
    *  Called when the user completely loged out
    * */
    void logoutAndNavigateToMain();
}
