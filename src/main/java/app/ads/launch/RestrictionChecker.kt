package app.ads.launch

/**
 * Switch that holds ads back (set from the app config); callers show ads only while it is off.
 */
object RestrictionChecker {
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
