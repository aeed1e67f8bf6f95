/*
 * Called once per intent; each implementation decides what the intent means.
 */
package sdk.core.client;

import android.content.Intent;

/** Handles an intent the push SDK hands on (app.intentreceiver.JsonIntentHandler). */
public interface IntentHandler {

    void handle(Intent intent);
}
