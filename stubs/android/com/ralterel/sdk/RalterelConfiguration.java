/*
 * Stand-in for the push SDK's configuration (com.ralterel.sdk, not served): only what the app
 * calls. With Firebase disabled, RalterelPushNotificationHandler.handleNewToken subscribes nothing.
 */
package com.ralterel.sdk;

public class RalterelConfiguration {

    /** Receives the "json-data" of a push when set; nothing in the app sets one. */
    public interface RalterelJsonDataListener {
        void onReceiveJson(String jsonData);
    }

    public boolean firebaseEnabled;
    public int notificationSmallIcon;
    private RalterelJsonDataListener ralterelJsonDataListener;

    public void setFirebaseEnabled(boolean firebaseEnabled) {
        this.firebaseEnabled = firebaseEnabled;
    }

    public void setNotificationSmallIcon(int notificationSmallIcon) {
        this.notificationSmallIcon = notificationSmallIcon;
    }

    public RalterelJsonDataListener getRalterelJsonDataListener() {
        return ralterelJsonDataListener;
    }
}
