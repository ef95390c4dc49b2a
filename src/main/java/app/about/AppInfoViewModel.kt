/*
 * Reads this app's own icon, label and version name from the PackageManager once, at construction,
 * and wraps each in a MutableStateFlow for AboutActivity.
 */
package app.about

import android.app.Application
import android.content.pm.PackageManager
import app.adapters.StringResourceViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel(application: Application) : StringResourceViewModel(application) {
    val applicationInfo = application.packageManager.getApplicationInfo(
        application.packageName,
        PackageManager.GET_META_DATA
    )

    val icon = MutableStateFlow(applicationInfo.loadIcon(application.packageManager))
    val label = MutableStateFlow(applicationInfo.loadLabel(application.packageManager))

    /**
     * versionName can be null when the package declares none.
     */
    val versionName = MutableStateFlow(application.packageManager.getPackageInfo(application.packageName, 0).versionName)

}
