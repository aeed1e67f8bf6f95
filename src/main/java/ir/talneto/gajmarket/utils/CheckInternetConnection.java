/*
 * Returns true only when the system ConnectivityManager, reached through
 * GajMarketApplication.appContext, reports an active network that is connected. A missing service
 * or no active network gives false.
 */
package ir.talneto.gajmarket.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ir.talneto.gajmarket.views.application.GajMarketApplication;

/**
 * Asks the system whether the device has a network connection, through the application context.
 */
public class CheckInternetConnection {

    public static boolean isConnected() {
        // appContext is read without a null check, so it must be set before the first call.
        ConnectivityManager manager = (ConnectivityManager) GajMarketApplication.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
