package app.splash

import ad.timeout.AdLoadListener
import logging.AppLogger

import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import android.content.Intent
import android.os.SystemClock
import app.ads.AdInstance as AdFlyweight
import app.notify.ScreenEvents.Constants
import app.notify.ScreenEvents.Present
import app.util2.StringTable
import app.util.AppContextHolder

object SplashAdController : AdSessionState() {
    override fun onAdShown(message: Constants) {
        launchNextScreen()
    }

    override fun onAdRewarded(message: Present) {
    }

    // Shows an interstitial only when enough time has passed since the last one.
    fun launchNextScreen() {

        EventTracker.logEvent(StringTable.decode("", ""))
        val now = SystemClock.elapsedRealtime()
        val last = app.prefs.PreferenceStore.getInstance().getLong(adTimeKey, 0L)
        val elapsed = now - last

        if (elapsed > intervalMillis) {
            app.prefs.PreferenceStore.getInstance().putLong(adTimeKey, now)

            AppLogger.withTag(StringTable.decode("", ""))
                .log(StringTable.decode("", ""))

            EventTracker.logAdEvent(StringTable.decode("", ""))
            ad.timeout.AdSlotLoader.getInstance().loadAd(1021, listener = SplashAdListener())
            val intent = Intent(AppContextHolder.context!!, InterstitialAdActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContextHolder.context!!.startActivity(intent)
        } else {
            AppLogger.withTag(StringTable.decode("", ""))
                .log(StringTable.decode("", "") + intervalMillis + StringTable.decode("", "") + elapsed)

            EventTracker.logEvent(StringTable.decode("", ""))
        }
    }

    class SplashAdListener() : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AppLogger.withTag(StringTable.decode("", ""))
                .log(StringTable.decode("", ""))

            EventTracker.logEvent(StringTable.decode("", ""))
        }

        override fun onAdFailed() {
            AppLogger.withTag(StringTable.decode("", ""))
                .log(StringTable.decode("", ""))
            EventTracker.logEvent(StringTable.decode("", ""))
        }
    }
}
