/*
 * Handles the result of loading an ad for an AdsFragment. Both outcomes log a screen view under
 * the fragment's event prefix. On success, the loaded ad is shown in the fragment's ad container,
 * with an AdCallback that tracks its later events.
 */
package app.ads3

import app.adapters.ForegroundActivityTracker
import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import app.util2.StringTable

/**
 * Callback for ad load events.
 * Shows the loaded ad in the fragment's ad container.
 */
class BannerCallback(private val fragment: AdsFragment) : AdLoadListener {
    override fun onAdFailed() {
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
    }
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventTracker.logScreenView(
            fragment.eventPrefix() + StringTable.StringDecoder.decode("","",)
        )
        val activity = ForegroundActivityTracker.getInstance().activity
        // With no foreground activity, the loaded ad is logged but never shown.
        if (activity != null) {
            val adContainer = fragment.viewBinding.adContainer
            adFlyweight.show2(activity, adContainer, AdCallback(fragment))
        }
    }
}
