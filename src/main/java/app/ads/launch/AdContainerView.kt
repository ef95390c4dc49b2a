/*
 * A frame layout that keeps its activity's screen awake for a fixed idle interval and then shows
 * an ad when that interval ends, limited by a per-day show count kept in preferences.
 * updateKeepScreenOn either clears the keep-screen-on flag once today's limit is reached, or sets
 * the flag and posts a delayed timeout message. The handler callback then shows an already loaded
 * ad of type 2 or requests a new one. Touches, resume and ad reports restart the timer, pause
 * cancels it, and onAdShown advances the daily counter that updateKeepScreenOn reads.
 */
package app.ads.launch

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.callback.AppState
import app.errors.ApiError
import logging.AppLogger
import app.manager.AdPreloader
import app.prefs.PreferenceStore
import app.util.TimeUtils
import app.util2.StringDecoder

class AdContainerView : FrameLayout, AdEventListener {
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    /**
     * Every timeout message posted here is routed to AdMessageHandler, so the delayed check and
     * the ad request both start from this handler's looper.
     */
    private val handler: Handler = Handler(AdMessageHandler())

    /**
     * Holds the ad most recently delivered by the loader; it is replaced on each load and
     * destroyed after a report.
     */
    private var loadedAd: AdFlyweight? = null

    /**
     * Cleared by pause so that an ad arriving late is kept but not shown.
     */
    private var active = true

    fun pause() {
        AppLogger
            .log(StringDecoder.decode("", ""))
        // Cancels the pending timeout so no ad is requested or shown while paused.
        handler.removeMessages(MSG_KEEP_SCREEN_TIMEOUT)
        active = false
    }

    fun resume() {
        AppLogger
            .log(StringDecoder.decode("", ""))
        active = true
        //如果启动了另外页面，这个页面的此消息不需要启动。收到Flyweight后，发现页面不活跃，不展示广告。
        handler.removeMessages(MSG_KEEP_SCREEN_TIMEOUT)
        // Checks the daily limit again and, if it is not reached, restarts the full interval from
        // zero.
        updateKeepScreenOn()
    }


    inner class AdMessageHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_KEEP_SCREEN_TIMEOUT) {
                // Reuses an already loaded ad of this type instead of requesting another.
                if (loadedAd != null && loadedAd?.adType == 2) {
                    AppLogger
                        .log(StringDecoder.decode("", ""))
                    loadedAd?.show2(getContext() as Activity, this@AdContainerView, this@AdContainerView)
                    return false
                }

                AppLogger.log(
                    StringDecoder.decode("", "")
                )
                // Requests an ad for slot 1020; the result arrives through the listener below.
                AdSlotLoader.getInstance().loadAd(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: AdFlyweight) {
                        // Destroys the previous ad only when a different instance arrives, so a
                        // repeat delivery of the same object is not destroyed before being stored.
                        loadedAd?.takeIf { it !== ad }?.destroy()
                        loadedAd = ad
                        AppLogger.log(StringDecoder.decode("", "") + active)
                        // Shows the ad only if no newer timeout is queued, meaning no touch or
                        // resume restarted the timer meanwhile, and the view is not paused.
                        if (!handler.hasMessages(MSG_KEEP_SCREEN_TIMEOUT) && active) {
                            AppLogger.log(StringDecoder.decode("", ""))
                            ad.show2(getContext() as Activity, this@AdContainerView, this@AdContainerView)
                        }
                    }

                    // A failure changes nothing and schedules no new timeout, so the timer
                    // restarts only on the next touch, resume or report.
                    override fun onAdFailed() {

                    }
                })
            }
            return false
        }
    }

    /**
     * Starts a preload on every call, then returns without touching the window flag while the app
     * is in the background or RestrictionChecker is enabled.
     */
    fun updateKeepScreenOn() {
        AdPreloader.getInstance().preload()

        if (!AppState.isForeground() || RestrictionChecker.isEnabled()) {
            return
        }

        val showCount: Int = PreferenceStore.getInstance().getInt(SHOW_COUNT_KEY, 0)
        val lastShowTime: Long = PreferenceStore.getInstance().getLong(LAST_SHOW_TIME_KEY, 0)

        // The limit applies only when at least MIN_SHOW_COUNT shows are recorded and the last one
        // falls on today; for example, 10 shows with the last one yesterday give an earlier day
        // than now, so the else branch restarts the timer.
        if (showCount >= MIN_SHOW_COUNT
            && TimeUtils.truncateToDay(lastShowTime) >= TimeUtils.truncateToDay(
                System.currentTimeMillis()
            )
        ) {
            (getContext() as Activity).getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            (getContext() as Activity).getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Each caller in this class removes any pending timeout first, so at most one is
            // queued from these paths.
            handler.sendEmptyMessageDelayed(MSG_KEEP_SCREEN_TIMEOUT, KEEP_SCREEN_ON_MS)
        }
    }

    /**
     * Counts shows per day: the first show on a new day resets the count to 1, otherwise it adds
     * one; for example, a count of 4 from today becomes 5, while a count of 9 from yesterday
     * becomes 1.
     */
    override fun onAdShown() {
        val showCount: Int = PreferenceStore.getInstance().getInt(SHOW_COUNT_KEY, 0)
        val lastShowTime: Long = PreferenceStore.getInstance().getLong(LAST_SHOW_TIME_KEY, 0)
        val now: Long = System.currentTimeMillis()

        PreferenceStore.getInstance().putInt(
            SHOW_COUNT_KEY,
            if (TimeUtils.truncateToDay(lastShowTime) < TimeUtils.truncateToDay(now)) 1 else showCount + 1
        )
        PreferenceStore.getInstance().putLong(LAST_SHOW_TIME_KEY, now)
    }

    override fun onAdClicked() {}


    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdParamChecker.checkAdParams(
            "", "", uuid, "",
            "",
            adId, "",
            "",
            requestId
        )
        // Destroys the reported ad and restarts the timer, so the next show waits a full interval.
        loadedAd?.destroy()
        loadedAd = null
        AppLogger
            .log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_KEEP_SCREEN_TIMEOUT)
        updateKeepScreenOn()
    }

    override fun onAdError(errorInfo: ApiError) {

    }

    companion object {
        /**
         * Ten shows in one day stop the keep-screen-on cycle, 10000 ms is the idle delay before an
         * ad, and the message id marks the timeout in the handler queue.
         */
        const val MIN_SHOW_COUNT = 10
        const val KEEP_SCREEN_ON_MS = 10000L
        const val MSG_KEEP_SCREEN_TIMEOUT = 10102

        /**
         * Preference keys for the per-day show count and the time of the last show.
         */
        @JvmField
        val SHOW_COUNT_KEY = StringDecoder.decode(
            "",
            ""
        )

        @JvmField
        val LAST_SHOW_TIME_KEY = StringDecoder.decode(
            "",
            ""
        )
    }

    /**
     * Every touch passing through this view restarts the idle timer before normal dispatch, so an
     * ad appears only after 10 seconds without a touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_KEEP_SCREEN_TIMEOUT)
        updateKeepScreenOn()
        AppLogger
            .log(StringDecoder.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }
}
