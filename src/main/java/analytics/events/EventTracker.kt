/*
 * Sends every tracked event along two paths: first to AdPreloader.report, with a value from
 * StringDecoder.decode and the caller's timing, parameters and flag, then to whichever
 * EventTracker2 is stored in listener. The twelve detailed log methods each forward to a different
 * listener callback, except that logSession shares trackEvent with logEvent. The single-argument
 * helpers all route through logEvent. The only shared state is listener, so it must be set before
 * events are logged for any callback to run.
 */
package analytics.events

import app.manager.AdPreloader
import app.util2.StringDecoder

/**
 * Reports each event and forwards it to the registered [listener], if any.
 */
object EventTracker {

    /**
     * Holds the one optional receiver of forwarded events. While it is null, every log call still
     * reaches AdPreloader.report but nothing is forwarded. Assigning a value replaces the earlier
     * receiver rather than adding a second one.
     */
    var listener: EventTracker2? = null

    /**
     * Passes takeTime, customParams and needReportPrevious to the report unchanged, so omitted
     * arguments arrive as 0, null and false. It then calls the listener's trackSignUp, not a
     * callback named after impressions.
     */
    fun logImpression(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Runs only after report returns, so if report throws, the listener never sees the event.
        listener?.trackSignUp(action, customParams)
    }

    fun logClick(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackLogin. The listener receives only action and customParams, so takeTime
        // and needReportPrevious never reach it.
        listener?.trackLogin(action, customParams)
    }

    fun logScreenView(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackSocial.
        listener?.trackSocial(action, customParams)
    }

    fun logLogin(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackShare.
        listener?.trackShare(action, customParams)
    }

    fun logSignUp(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackTiming.
        listener?.trackTiming(action, customParams)
    }

    fun logPurchase(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackScreen.
        listener?.trackScreen(action, customParams)
    }

    fun logAddToCart(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackAdImpression.
        listener?.trackAdImpression(action, customParams)
    }

    fun logShare(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackPurchase.
        listener?.trackPurchase(action, customParams)
    }

    fun logSearch(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Forwards to trackException.
        listener?.trackException(action, customParams)
    }

    fun logError(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackError(action, customParams)
    }

    fun logNotification(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackNotification(action, customParams)
    }

    fun logSession(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        // Shares trackEvent with logEvent, so a listener can only tell a session call from a plain
        // event by its action and customParams.
        listener?.trackEvent(action, customParams)
    }

    /**
     * Every single-argument helper below is built on this method. It always reports with takeTime
     * 0 and needReportPrevious false, matching the detailed methods' defaults, and hands params to
     * both the report and listener.trackEvent.
     */
    fun logEvent(action: String, params: Map<String, Any?>? = null) {
        AdPreloader.report(action, StringDecoder.decode("", ""), 0, params, false)
        listener?.trackEvent(action, params)
    }

    /**
     * Each helper here differs only in name, since all pass action to logEvent with params null.
     * For example, logAdClick("x") reports ("x", decoded value, 0, null, false) and then calls
     * listener.trackEvent("x", null).
     */
    fun logAction(action: String) = logEvent(action)
    fun trackEvent(action: String) = logEvent(action)
    fun logAdClick(action: String) = logEvent(action)
    fun logAdReported(action: String) = logEvent(action)
    fun logAdLoaded(action: String) = logEvent(action)
    fun logAdEvent(action: String) = logEvent(action)
    fun logAdRequest(action: String) = logEvent(action)
    fun logAdStatus(action: String) = logEvent(action)
    fun logAdShow(action: String) = logEvent(action)
    fun logAdClose(action: String) = logEvent(action)
    fun logAdWait(action: String) = logEvent(action)
    fun logAdDismissed(action: String) = logEvent(action)
    fun logAdDelayed(action: String) = logEvent(action)
    fun logStatus(action: String) = logEvent(action)
    fun logReport(action: String) = logEvent(action)
    fun logClose(action: String) = logEvent(action)
    fun logExposure(action: String) = logEvent(action)
    /**
     * The page and lifecycle helpers, like the others, take no parameters or timing. Callers that
     * need customParams or takeTime must call logEvent or one of the detailed methods directly.
     */
    fun logPageView(action: String) = logEvent(action)
    fun logPageOpen(action: String) = logEvent(action)
    fun logPageLoad(action: String) = logEvent(action)
    fun logPageClose(action: String) = logEvent(action)
    fun logDialogOpen(action: String) = logEvent(action)
    fun logView(action: String) = logEvent(action)
    fun logCreate(action: String) = logEvent(action)
    fun logResume(action: String) = logEvent(action)
    fun logPause(action: String) = logEvent(action)
    fun logBackPress(action: String) = logEvent(action)
    fun logConfirm(action: String) = logEvent(action)
    fun logCancel(action: String) = logEvent(action)
    fun logButtonClick(action: String) = logEvent(action)
    fun logCollect(action: String) = logEvent(action)
    fun logLaunch(action: String) = logEvent(action)
    fun logLoginResult(action: String) = logEvent(action)
    fun logPermissionEvent(action: String) = logEvent(action)
    fun logServiceStarted(action: String) = logEvent(action)
    fun logServiceStopped(action: String) = logEvent(action)
    /**
     * Starting and ending a page produce identical calls. Only the action string separates
     * trackPageStart from trackPageEnd, so callers must pass distinct actions to keep them apart.
     */
    fun trackPageStart(action: String) = logEvent(action)
    fun trackPageEnd(action: String) = logEvent(action)
}
