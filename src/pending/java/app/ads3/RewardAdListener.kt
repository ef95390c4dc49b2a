/*
 * Handles the load result of an ad request for a CameraFragment. Both outcomes log an event with
 * adSlotPrefix. A loaded ad is shown in the fragment's adContainer, and a BannerAdListener tracks
 * its later display events.
 */
package app.ads3

import app.adapters.ForegroundActivityTracker
import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import app.util2.StringTable

internal class RewardAdListener(
    private val fragment: CameraFragment,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
        // With no foreground activity, the loaded ad is dropped and never shown.
        val activity = ForegroundActivityTracker.lazyInstance.currentActivity
        if (activity != null) {
            adFlyweight.show2(
                activity,
                fragment.viewBinding.adContainer,
                BannerAdListener(fragment),
            )
        }
    }

    override fun onAdFailed() {
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
    }

}
