/*
 * Wraps one ad request in a lifecycle that moves an integer state through load, show, dismiss and
 * destroy, and reports load and show outcomes to the configured track listener and to registered
 * callbacks. Platform code is expected to call load, then onLoadSuccess or onLoadFailed, then
 * show2, which hands off to the subclass's doShow, then onShowStarted, onShowSuccess or
 * onShowFailed, and finally onDismissed or destroy. The timestamps and the stored price and
 * requestId are written by earlier steps and read by later ones, so durations and dismiss reports
 * only make sense in that order. Load callbacks are cleared after the first load outcome, while
 * show callbacks stay registered. For ad models 200, 300 and 400, show2 registers an activity
 * tracker with the Application; its foreground time feeds the shown and dismissed reports, and
 * onDismissed and destroy unregister it.
 */
package app.ads

import logging.AppLogger
import app.ads.stubTwo.DisplayUtils
import app.errors.ApiError
import app.errors.UnauthorizedError
import app.util2.StringTable
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import status.AdStatusCode
import ad.codes.AdStatusCodes
import java.util.UUID

abstract class BaseAdWrapper(adInfo: AdSlotRequest) : AdInstance {

    /**
     * Construction time from the monotonic elapsedRealtime clock; it is only exposed through
     * loadTime.
     */
    private val createdTime = SystemClock.elapsedRealtime()
    /**
     * startTime is set by load, loadedTime by onLoadSuccess and showTime by onShowSuccess; each
     * stays 0 until its setter runs, so the reported differences assume that call order.
     */
    private var startTime = 0L
    private var loadedTime = 0L
    private var showTime = 0L
    /**
     * State codes written in this class: 1 in load, 2 on load success or when a showing ad's
     * activity is destroyed, 3 when show2 passes the activity check, 4 on show success, 5 on load
     * or show failure, 6 in destroy; setState can write any other value.
     */
    private var state = 0
    /**
     * These are sets, so registering the same listener object twice notifies it once per event.
     */
    private val loadCallbacks = mutableSetOf<AdFailureListener>()
    private val showCallbacks = mutableSetOf<AdEventListener>()
    val adInfo = adInfo
    /**
     * price and requestId are filled by onShowSuccess and read by onDismissed; onLoadSuccess also
     * writes price.
     */
    private var price: Int = 0
    private var requestId: String? = null

    // Unique id of this ad instance, attached to log lines and tracking events
    val instanceId = UUID.randomUUID().toString()

    /**
     * Lazy, so neither object exists until first use; getStats builds the tracker around
     * getListener(), which creates both.
     */
    private val listenerLazy = lazy { ActivityShowListener() }
    private val statsLazy = lazy { ActivityTracker(getListener()) }
    /**
     * Seeded from the request, where !! throws NullPointerException during construction if
     * platformInfo is null; onShowSuccess later overwrites these, and onDismissed reports them.
     */
    private var platformId: Int = adInfo.platformInfo!!.platformId
    private var platformAdId: String = adInfo.platformAdId ?: ""

    /**
     * Overrides must call this so the state and startTime are set before the platform request
     * begins.
     */
    @CallSuper
    override fun load() {
        state = 1
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        // onLoadFailed and onLoadSuccess subtract this to report the load duration.
        startTime = SystemClock.elapsedRealtime()

        // Both branches send the same values and differ only in argument order: new tracking sends
        // 0 and "" for the returned platform followed by the configured platform id and ad id,
        // while the other branch sends the configured pair first and the zeros after.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdBid(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                0,
                "",
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdBid(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0
            )
        }
    }

    /**
     * A callback added after onLoadSuccess or onLoadFailed has cleared the set is not called by
     * that earlier outcome.
     */
    fun addLoadCallback(flyweightLoadCallback: AdFailureListener) {
        loadCallbacks.add(flyweightLoadCallback)
    }

    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }

    /**
     * Decides the argument layout of tracking events: when true the configured platform
     * is reported after an empty return platform, otherwise it is reported first.
     */
    fun shouldUseNewTracking(): Boolean {
        // Depends only on the configured platform id, so every call on one instance returns the
        // same answer.
        return AdStatusCodes.isPlatformError(adInfo.platformInfo!!.platformId)
    }

    /**
     * Returns the construction timestamp rather than a duration.
     */
    override val loadTime: Long get() = createdTime

    fun onLoadFailed(adError: ApiError) {
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).logError(
            StringTable.StringDecoder.decode("", "") + this + "" + adError +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        state = 5
        // Each load callback gets onAdFailed once; the set is then emptied, so a later failure or
        // success notifies no one.
        for (loadCallback in loadCallbacks) {
            loadCallback.onAdFailed(adError)
        }
        loadCallbacks.clear()
        // Joins the decimal text of the request-failure status and the absolute error code, then
        // parses it, e.g. a status of 2 and errorCode -404 give "2404" and then 2404; toInt throws
        // NumberFormatException if the joined digits do not fit in an Int.
        val finalReturnCode =
            "${AdStatusCode.AD_REQUEST_FAILURE.status}${Math.abs(adError.errorCode)}".toInt()

        // Same argument swap as in load, with the failure code and the time since load's
        // startTime.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdReward(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                0,
                "",
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                finalReturnCode,
                SystemClock.elapsedRealtime() - startTime,
                null,
                ""
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdReward(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                finalReturnCode,
                SystemClock.elapsedRealtime() - startTime,
                null,
                ""
            )
        }

    }

    /**
     * A null code becomes 0, so the final return code ends in a single 0 digit.
     */
    fun onLoadFailedCode(errorCode: Int?, errorMessage: String?) {
        onLoadFailed(ApiError(errorCode ?: 0, errorMessage))
    }

    open fun onLoadSuccess(platformId: Int, adId: String, price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        // Parsing goes through Double, so "12.7" becomes 12, text that is not a number becomes 0,
        // and values outside the Int range are clamped by Double.toInt to Int.MAX_VALUE or
        // Int.MIN_VALUE.
        this.price = (price.toDoubleOrNull()?.toInt() ?: 0)
        state = 2
        loadedTime = SystemClock.elapsedRealtime()
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + adInfo.slotId +
                StringTable.StringDecoder.decode("", "") + this.price +
                StringTable.StringDecoder.decode("", "") + (loadedTime - startTime) +
                StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        // Reports the returned platform and ad id from the arguments, followed by the configured
        // pair, result code 1 and the load duration; the argument layout is chosen by the caller,
        // as onLoadSuccessDefault does.
        DisplayUtils.getConfig().trackListener?.onAdReward(
            instanceId,
            adInfo.slotId.toInt(),
            adInfo.modelId ?: 0,
            platformId,
            adId,
            adInfo.platformInfo!!.platformId,
            adInfo.platformAdId ?: "",
            (price.toDoubleOrNull()?.toInt() ?: 0),
            1,
            loadedTime - startTime,
            contentMap,
            requestId ?: ""
        )
        // Load callbacks learn of success through onAdDismissed, and the set is then cleared, as
        // in onLoadFailed.
        for (loadCallback in loadCallbacks) {
            loadCallback.onAdDismissed()
        }
        loadCallbacks.clear()
    }

    open fun onLoadSuccessDefault(price: String, contentMap: Map<*, *>? = null, requestId: String? = null) {
        // With new tracking the returned platform is passed as 0 and "", so only the configured
        // pair in the later position carries values; otherwise the configured id and ad id fill
        // both positions.
        if (shouldUseNewTracking()) {
            onLoadSuccess(
                0,
                "",
                price,
                contentMap,
                requestId
            )
        } else {
            onLoadSuccess(
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                price,
                contentMap,
                requestId
            )
        }
    }

    /**
     * Reports a platform event for this ad; no state is changed.
     */
    fun reportPlatformEvent(platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int) {
        // Unlike the other reports, the platform values, price and both codes come straight from
        // the caller, and no field is read except the slot and model.
        DisplayUtils.getConfig().trackListener?.onAdStatus(
            instanceId, adInfo.slotId.toInt(), adInfo.modelId ?: 0,
            platformId, platformAdId, price, code0, code1
        )
    }

    /**
     * Notifies the show callbacks that showing started and reports it to the track listener.
     */
    open fun onShowStarted(
        platformId: Int?,
        platformAdId: String?,
        price: String?,
        requestId: String? = null
    ) {
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + state +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        // Show callbacks get onAdClicked here; the set is not cleared, so the same listeners
        // receive every later show event.
        for (showCallback in showCallbacks) {
            showCallback.onAdClicked()
        }

        // In this branch platformId!! throws NullPointerException when the caller passes null; the
        // other branch ignores both platform arguments and reports the configured pair, and
        // neither branch stores the price.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdComplete(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                platformId!!,
                platformAdId ?: "",
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                price?.toDoubleOrNull()?.toInt() ?: 0,
                0,
                requestId ?: ""
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdComplete(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                price?.toDoubleOrNull()?.toInt() ?: 0,
                0,
                requestId ?: ""
            )
        }
    }

    /**
     * Calls [onShowStarted] with the platform info taken from adInfo.
     */
    fun onShowRequested(requestId: String? = null) {
        // The price text comes from the string table; if it does not parse as a number, the report
        // carries 0.
        onShowStarted(
            adInfo.platformInfo?.platformId,
            adInfo.platformAdId,
            StringTable.StringDecoder.decode("", ""),
            requestId
        )
    }

    /**
     * Calls [onShowStarted] with the given price and the platform info taken from adInfo.
     */
    fun onShowRequestedPrice(price: String, requestId: String? = null) {
        onShowStarted(
            adInfo.platformInfo?.platformId,
            adInfo.platformAdId,
            price,
            requestId
        )
    }

    fun onDismissed() {
        val now = SystemClock.elapsedRealtime()
        val context = DisplayUtils.appContext
        // Only an Application can hold the tracker registration, so any other context type skips
        // unregistering.
        if (context is Application) {
            context.unregisterActivityLifecycleCallbacks(getStats())
        }
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + (now - showTime) +
                StringTable.StringDecoder.decode("", "") + state +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        // Each show callback gets the report before onAdClosed; the platform values, price and
        // requestId come from fields last written by onShowSuccess, or by the constructor if it
        // never ran, and reading foreground time creates the tracker if it does not yet exist.
        for (showCallback in showCallbacks) {
            showCallback.onAdReported(
                instanceId,
                adInfo.slotId.toInt(),
                platformId,
                platformAdId,
                price.toLong(),
                getStats().totalForegroundTime,
                requestId ?: ""
            )
            showCallback.onAdClosed()
        }

        // Same argument swap as in load, with the requestId stored by onShowSuccess.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdClick(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                0,
                "",
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                0,
                requestId ?: ""
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdClick(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                0,
                requestId ?: ""
            )
        }
    }

    fun onShowSuccess(
        platformId: Int?,
        platformAdId: String?,
        price: String?,
        requestId: String? = null
    ) {
        // A null id keeps the previous value and an empty ad id is ignored, so a partial platform
        // reply does not erase what onDismissed will report.
        platformId?.also { this.platformId = it }
        platformAdId?. also {
            if (it.isNotEmpty()) {
                this.platformAdId = it
            }
        }
        state = 4
        // onDismissed measures the time shown from this stamp, and the tracking report below
        // measures from loadedTime to here.
        showTime = SystemClock.elapsedRealtime()
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + adInfo.slotId +
                StringTable.StringDecoder.decode("", "") + (showTime - loadedTime) +
                StringTable.StringDecoder.decode("", "") + platformId +
                StringTable.StringDecoder.decode("", "") + platformAdId +
                StringTable.StringDecoder.decode("", "") + price +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        for (showCallback in showCallbacks) {
            showCallback.onAdShown()
        }

        // Determine timeWatched based on ad type
        val timeWatched = when (adInfo.modelId) {
            200 -> getStats().totalForegroundTime
            300 -> getStats().totalForegroundTime
            400 -> getStats().totalForegroundTime
            else -> 0L
        }
        // A null or unparsable price resets the stored price to 0, even if onLoadSuccess had set
        // one.
        this.price = price?.toDoubleOrNull()?.toInt() ?: 0
        this.requestId = requestId

        // The new-tracking branch sends the caller's platform values, where platformId!! throws on
        // null, ahead of the configured pair; the other branch sends the configured pair, using 0
        // if platformInfo is null, and ignores the caller's values. Both send code 1, the
        // load-to-show time, watch time and the tracker's current activity.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdClosed(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                platformId!!,
                if (platformAdId == null) "" else (platformAdId ?: ""),
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                this.price,
                1,
                showTime - loadedTime,
                timeWatched,
                getStats().currentActivity,
                requestId ?: ""
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdClosed(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo?.platformId ?: 0,
                adInfo.platformAdId ?: "",
                0,
                "",
                this.price,
                1,
                showTime - loadedTime,
                timeWatched,
                getStats().currentActivity,
                requestId ?: ""
            )
        }
    }

    /**
     * Calls [onShowSuccess] with the platform info taken from adInfo.
     */
    fun onShowSuccessWithId(requestId: String? = null) {
        onShowSuccess(
            adInfo.platformInfo?.platformId,
            adInfo.platformAdId,
            StringTable.StringDecoder.decode("", ""),
            requestId
        )
    }

    /**
     * Calls [onShowSuccess] with the given price and the platform info taken from adInfo.
     */
    fun onShowSuccessPrice(price: String, requestId: String? = null) {
        onShowSuccess(
            adInfo.platformInfo?.platformId,
            adInfo.platformAdId,
            price,
            requestId
        )
    }

    fun onShowFailed(adError: ApiError) {
        // Show callbacks get onAdError but stay registered.
        state = 5
        val now = SystemClock.elapsedRealtime()
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + hashCode() +
                StringTable.StringDecoder.decode("", "") + (now - loadedTime) +
                StringTable.StringDecoder.decode("", "") + adError +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        for (showCallback in showCallbacks) {
            showCallback.onAdError(adError)
        }

        // The failure goes through onAdClosed with the render-failure status, zero price and watch
        // time, no activity and an empty requestId.
        if (shouldUseNewTracking()) {
            DisplayUtils.getConfig().trackListener?.onAdClosed(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                0,
                "",
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                AdStatusCode.AD_RENDER_FAILURE.status,
                showTime - loadedTime,
                0L,
                null,
                ""
            )
        } else {
            DisplayUtils.getConfig().trackListener?.onAdClosed(
                instanceId,
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                adInfo.platformInfo!!.platformId,
                adInfo.platformAdId ?: "",
                0,
                "",
                0,
                AdStatusCode.AD_RENDER_FAILURE.status,
                showTime - loadedTime,
                0L,
                null,
                ""
            )
        }
    }

    /**
     * Convenience overload that accepts separate code and message.
     */
    fun onShowFailedCode(errorCode: Int?, errorMessage: String?) {
        onShowFailed(ApiError(errorCode ?: 0, errorMessage))
    }

    fun getState(): Int = state

    /**
     * Holds the last price written by onLoadSuccess or onShowSuccess, already truncated to an Int.
     */
    open fun getPrice(): Int = price

    /**
     * Sets the state of this AdWrapper.
     */
    fun setState(newState: Int) {
        // The value is not checked, so callers may store codes that no other method here writes.
        state = newState
    }

    @CallSuper
    override fun destroy() {
        // Sets state 6 but neither clears callbacks nor sends a tracking event.
        state = 6
        AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
            StringTable.StringDecoder.decode("", "") + this +
                StringTable.StringDecoder.decode("", "") + instanceId
        )
        val context = DisplayUtils.appContext
        if (context is Application) {
            context.unregisterActivityLifecycleCallbacks(getStats())
        }
    }

    /**
     * These hooks do nothing here and run only if this object is registered as an observer of a
     * Lifecycle; subclasses may override them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // An ad that is still showing is not destroyed; it falls back to the loaded state
        if (state == 3 && this !is AdMarkerFour) {
            state = 2
            return
        }

        // Every other state, including 4 after a successful show, leads to a full destroy.
        this.destroy()
    }

    /**
     * Exposes the state integer under the adType name.
     */
    override val adType: Int get() = state

    fun getSlotRequest(): AdSlotRequest = adInfo

    @CallSuper
    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The callback joins the set before the activity check, so it also receives onAdError when
        // the activity cannot host the ad.
        if (flyweightShowCallback != null) {
            showCallbacks.add(flyweightShowCallback)
        }
        // A finishing or destroyed activity cannot host the ad, so doShow is skipped and
        // onShowFailed sets state 5 instead.
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
                StringTable.StringDecoder.decode("", "") + this +
                    StringTable.StringDecoder.decode("", "") + instanceId
            )
            doShow(activity, parentView, flyweightShowCallback)
        } else {
            AppLogger.withTag(StringTable.StringDecoder.decode("", "")).log(
                StringTable.StringDecoder.decode("", "") + hashCode()
            )
            onShowFailed(UnauthorizedError())
        }
        // Only these ad models register the activity tracker
        val modelId = adInfo.modelId
        if (modelId != 200 && modelId != 300 && modelId != 400) {
            return
        }
        // Registration happens after either outcome, including the failure path; only onDismissed
        // and destroy undo it.
        val context = DisplayUtils.appContext
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(getStats())
        }
    }

    /**
     * show2 calls this only after the activity check passes and state is 3, passing the same
     * callback it has already added to the show set.
     */
    abstract fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    )

    companion object {
        fun noop() {}

    }

    /**
     * Inner class, so it can read adInfo; for each activity creation it is told about, it reports
     * the slot, model and activity through onAdShow.
     */
    inner class ActivityShowListener : ActivityCallback() {
        override fun onCreated(activity: Activity) {
            DisplayUtils.getConfig().trackListener?.onAdShow(
                adInfo.slotId.toInt(),
                adInfo.modelId ?: 0,
                activity
            )
        }
    }

    fun getListener(): ActivityShowListener {
        // Every call returns the same lazily created listener, the one the tracker was built with.
        return listenerLazy.value
    }

    fun getStats(): ActivityTracker {
        return statsLazy.value
    }


}
