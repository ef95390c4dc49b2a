package analytics.events

import app.manager.AdPreloader
import app.util2.StringDecoder

/**
 * Reports each event and forwards it to the registered [listener], if any.
 */
object EventTracker {

    var listener: EventListener? = null

    fun logImpression(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackSignUp(action, customParams)
    }

    fun logClick(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackLogin(action, customParams)
    }

    fun logScreenView(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackSocial(action, customParams)
    }

    fun logLogin(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackShare(action, customParams)
    }

    fun logSignUp(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackTiming(action, customParams)
    }

    fun logPurchase(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackScreen(action, customParams)
    }

    fun logAddToCart(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackAdImpression(action, customParams)
    }

    fun logShare(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
        listener?.trackPurchase(action, customParams)
    }

    fun logSearch(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdPreloader.report(action, StringDecoder.decode("", ""), takeTime,customParams,needReportPrevious)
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
        listener?.trackEvent(action, customParams)
    }
}
