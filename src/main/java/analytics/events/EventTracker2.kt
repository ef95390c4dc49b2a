/*
 * Declares a tracking contract of fourteen methods, each taking an action string and an optional
 * map of custom parameters that defaults to null.
 */
package analytics.events

interface EventTracker2 {
    /**
     * Implementations must accept both a null map and null values inside it; overrides inherit
     * this default and cannot redeclare it, so callers may always omit customParams.
     */
    fun trackEvent(action: String, customParams: Map<String, Any?>? = null)
    fun trackScreen(action: String, customParams: Map<String, Any?>? = null)
    fun trackTiming(action: String, customParams: Map<String, Any?>? = null)
    fun trackException(action: String, customParams: Map<String, Any?>? = null)
    fun trackSocial(action: String, customParams: Map<String, Any?>? = null)
    fun trackPurchase(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdImpression(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdClick(action: String, customParams: Map<String, Any?>? = null)
    fun trackLogin(action: String, customParams: Map<String, Any?>? = null)
    fun trackSignUp(action: String, customParams: Map<String, Any?>? = null)
    fun trackShare(action: String, customParams: Map<String, Any?>? = null)
    fun trackSearch(action: String, customParams: Map<String, Any?>? = null)
    fun trackError(action: String, customParams: Map<String, Any?>? = null)
    fun trackNotification(action: String, customParams: Map<String, Any?>? = null)
}
