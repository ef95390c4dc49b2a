package app.util

import app.adapters.ResourceIds
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.AppUtils
import app.prefs.PreferenceStore
import app.util2.StringTable

object PermissionHelper {
    val firstPromptKey = StringTable.decrypt("", "")
    val secondPromptKey = StringTable.decrypt("", "")
    val thirdPromptKey = StringTable.decrypt("", "")
    val fourthPromptKey = StringTable.decrypt("", "")

    // Checks if any permission redirect is needed
    fun needsSettingsRedirect(activity: Activity): Boolean {
        return shouldRedirectFirst(activity) || shouldRedirectThird(activity)
    }

    // Checks if first permission is granted
    fun isFirstPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringTable.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    // Checks whether first permission redirect is needed
    fun shouldRedirectFirst(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleD(activity)
        return !isFirstPermissionGranted(activity) && !showRationale && isFirstPromptSet()
    }

    // Reads the stored first prompt flag
    fun isFirstPromptSet(): Boolean {
        return PreferenceStore.getInstance().getBoolean(firstPromptKey, false)
    }

    // Checks if second permission is granted
    fun isSecondPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringTable.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    // Checks whether second permission redirect is needed
    fun shouldRedirectSecond(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleB(activity)
        return !isSecondPermissionGranted(activity) && !showRationale && isSecondPromptSet()
    }

    // Reads the stored third prompt flag, used for the second permission
    fun isSecondPromptSet(): Boolean {
        return PreferenceStore.getInstance().getBoolean(thirdPromptKey, false)
    }

    // Checks if third permission is granted
    fun isThirdPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, StringTable.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
    }

    // Reads the stored fourth prompt flag
    fun isThirdPromptSet(): Boolean {
        return PreferenceStore.getInstance().getBoolean(fourthPromptKey, false)
    }

    // Always true from API 29; below that, checks the permission
    fun isStorageAccessible(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(context, StringTable.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
        }
    }

    // Checks whether third permission redirect is needed
    fun shouldRedirectThird(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleD(activity)
        return !isStorageAccessible(activity) && !showRationale && isSecondPromptSetAlt()
    }

    // Reads the stored second prompt flag
    fun isSecondPromptSetAlt(): Boolean {
        return PreferenceStore.getInstance().getBoolean(secondPromptKey, false)
    }

    // Permission rationale checks
    fun shouldShowRationaleA(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, StringTable.decrypt("", ""))
    }

    fun shouldShowRationaleB(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, StringTable.decrypt("", ""))
    }

    fun shouldShowRationaleC(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, StringTable.decrypt("", ""))
    }

    fun shouldShowRationaleD(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, StringTable.decrypt("", ""))
    }

    // Shows dialog to prompt permission re-enable from settings
    fun showPermissionDialog(context: Context, perm: String) {
        val label = context.resources.getString(ResourceIds.StringIds.permission_settings_message, perm)

        AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
            .setTitle(perm)
            .setMessage(label)
            .setPositiveButton(StringTable.decrypt("", "")) { _, _ ->
                AppUtils.openOwnAppSettings(context)
            }
            .setNegativeButton(StringTable.decrypt("", "")) { dialog, _ ->
                dialog?.dismiss()
            }
            .create().show()
    }

    // Stores the first and second prompt flags
    fun markPromptsAsked() {
        setFirstPromptSet()
        setSecondPromptSet()
    }

    // Stores the first prompt flag
    fun setFirstPromptSet() {
        PreferenceStore.getInstance().putBoolean(firstPromptKey, true)
    }

    // Stores the third prompt flag
    fun setThirdPromptSet() {
        PreferenceStore.getInstance().putBoolean(thirdPromptKey, true)
    }

    // Stores the fourth prompt flag
    fun setFourthPromptSet() {
        PreferenceStore.getInstance().putBoolean(fourthPromptKey, true)
    }

    // Stores the second prompt flag
    fun setSecondPromptSet() {
        PreferenceStore.getInstance().putBoolean(secondPromptKey, true)
    }
}
