/*
 * Reads string values from the application's manifest meta-data and falls back to a default
 * supplied by the caller.
 */
package ir.dorravo.device

import android.content.pm.PackageManager
import android.os.Bundle

class MetaDataReader(applicationInfoHelper: DeviceInfoSource) {
    /**
     * Loaded once at construction; stays null when there is no package manager, the package name
     * is not found or the application has no meta-data, and every lookup then returns the default.
     */
    private val metaData: Bundle? =
        (applicationInfoHelper.context.packageManager?.run {
            try {
                getApplicationInfo(applicationInfoHelper.context.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }?.metaData)

    /**
     * Returns [default] when the key is missing or its value is blank.
     */
    fun getMetaString(key: String, default: String?): String? =
        metaData?.getString(key)?.takeUnless(String::isBlank) ?: default
}
