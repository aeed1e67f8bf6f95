/*
 * Static helpers that read SDK state from the app: whether a saved SDK token exists, and the
 * package's version name.
 */
package ralterel.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import storage.FileStore;

public class SdkUtils {

    /**
     * Returns true only when ralterel_token.txt reads back non-null and non-empty.
     */
    public static boolean hasToken(Context context) {
        String token = FileStore.readText(context, "ralterel_token.txt");

        return token != null && !token.isEmpty();
    }

    /**
     * Returns "" when the package lookup fails, and null when the package declares no versionName.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String version_name = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version_name = pi.versionName;
            System.out.println(pi.versionName == null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version_name;

    }
}
