/*
 * Keeps the hosting Activity's screen on while the app is in the foreground, and shows an ad once
 * ten seconds pass without a touch, resume or ad report. Each of those events removes the pending
 * timeout message, re-adds the keep-screen-on flag and posts the message again. When the message
 * fires, the handler callback shows a held ad of type 2 or asks AdSlotLoader for a new one. Shows
 * are counted per day in PreferenceStore, and once the count reaches maxShowCount on the same day,
 * the flag is cleared and no timeout is posted.
 */
package app.ads3

import app.prefs.PreferenceStore
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.ads.launch.RestrictionChecker
import app.errors.ApiError
import logging.AppLogger
import app.manager.AdPreloader
import app.callback.AppState
import app.util.TimeUtils
import app.util2.StringDecoder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout

class AdKeepScreenOnView @JvmOverloads constructor(context: Context,  attrRes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrRes, defStyleAttr), AdEventListener {
    
    companion object {
        
        /**
         * Compared with the stored count: with a count of 10 from earlier today, keepScreenOn
         * clears the flag and returns.
         */
        const val maxShowCount = 10
        
        @JvmField
        val showCountKey: String = StringDecoder.decode("", "")
        
        @JvmField
        val showTimeKey: String = StringDecoder.decode("", "")
        
        const val screenOnDurationMillis: Long = 10000
        
        const val TIMEOUT_MESSAGE = 10102
    }

    private var currentAd: AdFlyweight? = null
    private val handler: Handler = Handler(TimeoutHandlerCallback())
    /**
     * Set to false by pause and back to true by resume; a load that finishes while false stores
     * the ad without showing it.
     */
    private var active = true
    
    /**
     * Removing the message cancels a show that is waiting, and clearing active blocks shows from
     * loads still in flight.
     */
    fun pause() {
        AppLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(TIMEOUT_MESSAGE)
        active = false
    }
    
    fun resume() {
        AppLogger.log(StringDecoder.decode("", ""))
        active = true
        handler.removeMessages(TIMEOUT_MESSAGE)
        keepScreenOn()
    }
    
    /**
     * Callers remove TIMEOUT_MESSAGE before calling, so at most one timeout is pending. Preloading
     * runs even when the foreground or restriction check returns early.
     */
    private fun keepScreenOn() {
        AdPreloader.getInstance().preload()
        if (!AppState.isForeground() || RestrictionChecker.isEnabled()) return

        var dailyShowCount = PreferenceStore.getInstance().getInt(showCountKey, 0)
        val lastShowTime = PreferenceStore.getInstance().getLong(showTimeKey, 0L)
        // Once today's show limit is reached the screen is no longer kept on
        if (dailyShowCount >= maxShowCount && TimeUtils.truncateToDay(lastShowTime) >= TimeUtils.truncateToDay(System.currentTimeMillis())) {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        handler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, screenOnDurationMillis)
    }
    
    /**
     * The held ad is destroyed and dropped, so the next timeout loads a fresh ad rather than
     * showing this one again.
     */
    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
        if (currentAd != null) {
            currentAd!!.destroy()
        }
        currentAd = null
        AppLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(TIMEOUT_MESSAGE)
        keepScreenOn()
    }
    
    /**
     * Every touch restarts the ten-second countdown before the event is passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(TIMEOUT_MESSAGE)
        keepScreenOn()
        AppLogger.log(StringDecoder.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }
    
    /**
     * For example, a stored count of 3 with a show earlier today becomes 4, while a stored time
     * from yesterday gives 1. The time is rewritten on each show.
     */
    override fun onAdShown() {
        val dsc = PreferenceStore.getInstance().getInt(showCountKey, 0)
        val dayTime = PreferenceStore.getInstance().getLong(showTimeKey, 0L)
        val now = System.currentTimeMillis()
        // The count restarts on the first show of a new day
        PreferenceStore.getInstance().putInt(showCountKey, if (TimeUtils.truncateToDay(dayTime) >= TimeUtils.truncateToDay(now)) dsc + 1 else 1)
        PreferenceStore.getInstance().putLong(showTimeKey, now)
    }
    
    override fun onAdClicked() { }
    
    override fun onAdError(adError: ApiError) { }
    
    private inner class TimeoutHandlerCallback : Handler.Callback {
        
        // Shows a ready ad of type 2, otherwise loads a new one
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what != TIMEOUT_MESSAGE) {
                return false
            }
            // A held type-2 ad is shown without loading. Any other held ad falls through to a new
            // load, and onAdLoaded destroys it once it is replaced.
            if (currentAd != null && currentAd!!.getAdType() == 2) {
                AppLogger.log(StringDecoder.decode("", ""))
                if (currentAd != null) {
                    currentAd!!.show(context as Activity, this@AdKeepScreenOnView, this@AdKeepScreenOnView)
                }
                return false
            }
            AppLogger.log(StringDecoder.decode("", ""))

            AdSlotLoader.getInstance().loadAd(
                1020, listener = KeepScreenOnLoadListener(this@AdKeepScreenOnView))
            return false
        }
        
        private inner class KeepScreenOnLoadListener(private val adKeepScreenOnView: AdKeepScreenOnView) : AdLoadListener {
            override fun onAdLoaded(ad: AdFlyweight) {
                val previousAd = adKeepScreenOnView.currentAd
                if (previousAd != null && previousAd !== ad) {
                    previousAd.destroy()
                }
                adKeepScreenOnView.currentAd = ad
                AppLogger.log(StringDecoder.decode("", "") + adKeepScreenOnView.active)
                // A touch, resume or pause during the load posts a new timeout or clears active,
                // so the loaded ad is kept in currentAd instead of being shown.
                if (!adKeepScreenOnView.handler.hasMessages(TIMEOUT_MESSAGE) && adKeepScreenOnView.active) {
                    AppLogger.log(StringDecoder.decode("", ""))
                    ad.show(adKeepScreenOnView.context as Activity, adKeepScreenOnView, adKeepScreenOnView)
                }
            }
            
            /**
             * A failed load leaves currentAd as it was and posts no timeout, so the next touch,
             * resume or ad report starts the cycle again.
             */
            override fun onAdFailed() { }
        }

    }
    
}
