package Eccc3ccE803

import app.callback.AppState
import app.launch.AppLauncher

/**
 * Feature switches of the app.
 */
object FeatureFlags {
    var enabled: Boolean = false
    var restricted: Boolean = false

    // The user has agreed at launch: in this run (AppLauncher.markLaunched) or on an earlier one (its record).
    fun isEnabled(): Boolean = enabled || AppLauncher.isLaunched()

    // The content workshops' second phase waits for the same agreement as the ad SDKs' (app.startup.StartupTask).
    fun isDeferredInitEnabled(): Boolean = isEnabled()

    // The launch page starts the crash reporter of that channel once the user agrees.
    fun isCrashReportEnabled(): Boolean = isEnabled()

    // Ads show while the app is in front (MainActivity's same check).
    fun isActive(): Boolean = AppState.isForeground()

    fun isRestricted(): Boolean = restricted

    // Crash reports name the device by its local device id.
    fun getId(): String = callback.FeatureFlags.getLdid()
}
