/*
 * Handles the display events of an ad for a CameraFragment and logs each one with the fragment's
 * adSlotPrefix. When the ad is shown, it sets the playback style, marks the first-task session
 * active, may show a hint over the foreground activity and starts the next load. When the ad is
 * reported, it checks the ad parameters and then clears that session flag.
 */
package app.ads3

import app.adapters.ForegroundActivityTracker
import app.ads.AdEventListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.ads.AdParamChecker
import app.errors.ApiError
import app.reward.dialog.FirstTaskManager
import app.reward.dialog.PlaybackSettings
import app.util2.StringTable

internal class BannerAdListener(
    private val fragment: CameraFragment,
) : AdEventListener {
    override fun onAdShown() {
        PlaybackSettings.setStyle(3)
        FirstTaskManager.sessionActive = true
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
        // The hint is skipped when no activity is in the foreground.
        val activity = ForegroundActivityTracker.lazyInstance.currentActivity
        if (activity != null) {
            HintDialogHelper.showHint(activity, 3)
        }
        // Starts loading the ad for id 1020 as soon as this one is shown.
        AdSlotLoader.getInstance().loadAd(1020)
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdParamChecker.checkAdParams(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId,
        )
        // Clears the flag that onAdShown set, after the parameter check.
        FirstTaskManager.sessionActive = false
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
    }

    override fun onAdError(adError: ApiError) {
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
    }

    override fun onAdClicked() {
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
    }
}
