/*
 * Registers activity-result launchers for one runtime permission on an activity or fragment and
 * forwards the granted flag to a callback. The launchers are then started with one of two
 * permission strings from StringTable.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util2.StringTable

fun AppCompatActivity.registerPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    // AndroidX requires this registration before the activity reaches STARTED, so it belongs in
    // initialization.
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        callback(isGranted)
    }
}

fun Fragment.registerPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        callback(isGranted)
    }
}

fun ActivityResultLauncher<String>.launchPermission() {
    launch(StringTable.get("", ""))
}

fun ActivityResultLauncher<String>.launchStoragePermission() {
    launch(StringTable.get("", ""))
}
