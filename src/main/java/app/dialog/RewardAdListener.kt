package app.dialog

import analytics.events.EventTracker
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.errors.ApiError
import app.util2.StringTable.StringDecoder

/**
 * Ad event callback for the reward dialog's ad slot.
 * Reports ad events to analytics.
 */
class RewardAdListener(
    private val dialog: CoinRewardDialog2,
) : AdEventListener {

    override fun onAdShown() {
        EventTracker.logEvent(
            dialog.getScreenName() + StringDecoder.decode("", ""),
        )
    }

    override fun onAdClicked() {}

    /**
     * Passes the ad's uuid, ad id and request id on for reporting and logs the event.
     */
    override fun onAdReported(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long,
        requestId: String,
    ) {
        AdParamChecker.checkAdParams(
            "", "", uuid, "", "", adId, "", "", requestId,
        )
        EventTracker.logAdEvent(
            dialog.getScreenName() + StringDecoder.decode("", ""),
        )
    }

    override fun onAdError(error: ApiError) {}
}
