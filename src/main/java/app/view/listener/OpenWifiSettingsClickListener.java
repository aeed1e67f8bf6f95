/*
 * Opens the system Wi-Fi settings screen on click, logging any failure to start it.
 */
package app.view.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class OpenWifiSettingsClickListener implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
            // start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public OpenWifiSettingsClickListener(Context context) {
        this.context = context;
    }
}
