/*
 * Handles ad callbacks: a shown ad and a reported ad each log one EventTracker event, and a
 * reported ad first passes its uuid, adId and requestId to AdParamChecker; clicks and errors do
 * nothing.
 */
package app.reward.dialog

import analytics.events.EventTracker
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.errors.ApiError
import app.util2.StringDecoder

/**
 * Logs the shown ad and passes its reported values on.
 */
class AdCallbackListener : AdEventListener {
    override fun onAdClicked() {
    }

    override fun onAdShown() {
	EventTracker.logAdShow(StringDecoder.decode("", ""))
    }

    override fun onAdError(error: ApiError) {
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
	// Runs before logAdReported, so the parameter check always comes ahead of the reported event.
	AdParamChecker.checkAdParams("", 
			    "", 
			    uuid, 
			    "", 
			    "", 
			    adId, 
			    "", 
			    "", 
			    requestId
												)
	EventTracker.logAdReported(StringDecoder.decode("", ""))
    }
}
