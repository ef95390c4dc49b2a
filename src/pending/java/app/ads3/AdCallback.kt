/*
 * Handles an AdsFragment's ad events. Every event logs a screen view named by the fragment's event
 * prefix plus a decoded suffix. Showing an ad also sets playback style 2, marks a FirstTaskManager
 * session active, shows hint 2 over the foreground activity if there is one, and requests slot
 * 1020 again. A report checks the ad parameters and clears the session flag.
 */
package app.ads3

import app.adapters.ForegroundActivityTracker
import app.ads.AdParamChecker
import app.ads.AdEventListener
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import app.errors.ApiError
import app.reward.dialog.FirstTaskManager
import app.reward.dialog.PlaybackSettings
import app.util2.StringTable

/**
 * Listener for ad events.
 * Logs shown, clicked, reported and error events with the fragment's event prefix.
 */
class AdCallback(private val fragment: AdsFragment) : AdEventListener {

    override fun onAdShown() {
        PlaybackSettings.setStyle(2)
        // This stays true until onAdReported clears it. A click or an error leaves it set.
        FirstTaskManager.sessionActive = true
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
        val activity = ForegroundActivityTracker.getInstance().activity
        if (activity != null) {
            HintDialogHelper.showHint(activity, 2)
        }
        // This is the same slot 1020 that ShowAdDelayCoroutine requests and loads.
        AdManager.getInstance().requestAd(1020)
    }
    override fun onAdClicked() {
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
    }
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdParamChecker.checkAdParams("", "", uuid, "", "",
            adId, "", "", requestId)
        FirstTaskManager.sessionActive = false
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
    }
    override fun onAdError(adError: ApiError) {
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
    }
}
