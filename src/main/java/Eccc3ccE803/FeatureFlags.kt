package Eccc3ccE803

/**
 * Feature switches of the app, set from the app config.
 */
object FeatureFlags {
    var enabled: Boolean = false
    var deferredInitEnabled: Boolean = false
    var crashReportEnabled: Boolean = false
    var active: Boolean = false
    var restricted: Boolean = false

    fun isEnabled(): Boolean = enabled

    fun isDeferredInitEnabled(): Boolean = deferredInitEnabled

    fun isCrashReportEnabled(): Boolean = crashReportEnabled

    fun isActive(): Boolean = active

    fun isRestricted(): Boolean = restricted

    // Crash reports name the device by its local device id.
    fun getId(): String = callback.FeatureFlags.getLdid()
}
