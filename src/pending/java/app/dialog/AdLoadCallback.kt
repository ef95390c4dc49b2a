package app.dialog

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.ads.AdInstance as AdFlyweight
import app.adapters.ForegroundActivityTracker
import app.util2.StringTable.StringDecoder

/**
 * Ad load callback for the reward dialog.
 * Requests ad slot 1020 again whether the ad loaded or failed, and shows a loaded ad on the foreground activity.
 */
class AdLoadCallback(
    private val dialog: CoinRewardDialog2,
) : AdLoadListener {

    override fun onAdLoaded(ad: AdFlyweight) {
        AdSlotLoader.getInstance()
            .requestAd(1020)
        EventTracker.logAdLoaded(
            dialog.getScreenName() + StringDecoder.decode("", ""),
        )
        val context = ForegroundActivityTracker.lazyInstance
            .currentActivity
        context?.let { act ->
            ad.show2(act, dialog.binding.layout, RewardAdListener(dialog))
        }
    }

    override fun onAdFailed() {
        AdSlotLoader.getInstance()
            .requestAd(1020)
    }
}
