package app.ads3

import ad.timeout.AdManager
import analytics.events.EventTracker
import app.adapters.DialogHelper
import app.ads.AdFlyweightLoader
import app.util2.StringTable

internal class RewardAdListener(
    private val fragment: CameraFragment,
) : AdManager.AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweightLoader.AdFlyweight) {
        EventTracker.logEvent(fragment.adSlotPrefix + StringTable.StringDecoder.decode("", ""))
        val activity = DialogHelper.ForegroundActivityTracker.lazyInstance.currentActivity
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
