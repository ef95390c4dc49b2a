/*
 * Tracks runtime-permission state for two permissions. Grants are checked through ContextCompat
 * and rationale through ActivityCompat, while a never-ask flag and per-permission request times
 * are kept in PreferenceStore. Once markPermissionRequested records a time, wasRequestedRecently
 * compares it against a one-day window.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.json.TimeSync
import app.prefs.PreferenceStore
import app.util2.StringTable

object PermissionHelper2 {

    @JvmField
    val NEVER_ASK_KEY = StringTable.get("", "")
    @JvmField
    val STORAGE_FLAG_KEY = StringTable.get("", "")
    /**
     * Passed to requestPermissions; the result reaches the activity's onRequestPermissionsResult
     * with this same code.
     */
    const val REQUEST_CODE = 17
    /**
     * Formatted with a permission name, so each permission gets its own timestamp key.
     */
    @JvmField
    val TIMESTAMP_KEY_FORMAT = StringTable.get("", "")
    /**
     * Equals 86,400,000 ms, which fits in an Int.
     */
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
    @JvmField
    val PERMISSION = StringTable.get("", "")
    @JvmField
    val STORAGE_PERMISSION = StringTable.get("", "")

    fun isNeverAskAgain(): Boolean {
        return PreferenceStore.getInstance().getBoolean(NEVER_ASK_KEY, false)
    }

    // True once at least a day has passed since the permission was last requested.
    fun wasRequestedRecently(permission: String): Boolean {
        val currentTime = TimeSync.getServerTime()
        // A permission that was never marked reads as 0, so the difference is the whole server
        // time and the check returns true.
        val lastRequested = PreferenceStore.getInstance().getLong(String.format(TIMESTAMP_KEY_FORMAT, permission), 0)
        return currentTime - lastRequested >= ONE_DAY_MILLIS
    }

    fun allowedToShowStorageDialog(activity: Activity): Boolean {
        return shouldShowRationale(activity, STORAGE_PERMISSION)
    }

    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun shouldShowPermissionRationale(activity: Activity): Boolean {
        return shouldShowRationale(activity, PERMISSION)
    }

    /**
     * Only ever sets the flag to true; nothing in this object clears it.
     */
    fun setNeverAskAgain() {
        PreferenceStore.getInstance().putBoolean(NEVER_ASK_KEY, true)
    }

    fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * On Android R and later this returns true without any check, while checkStorageAccess asks
     * isExternalStorageManager there.
     */
    fun hasStorageAccess(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun isStorageNeverAskAgain(): Boolean {
        return PreferenceStore.getInstance().getBoolean(STORAGE_FLAG_KEY, false)
    }

    fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(PERMISSION), REQUEST_CODE)
    }

    /**
     * Stores server time rather than device time, the same clock that wasRequestedRecently reads.
     */
    fun markPermissionRequested(permission: String) {
        PreferenceStore.getInstance().putLong(
            String.format(TIMESTAMP_KEY_FORMAT, permission),
            TimeSync.getServerTime()
        )
    }
}
