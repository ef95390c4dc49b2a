package app.reward.dialog

import analytics.events.EventTracker
import app.adapters.ForegroundActivityTracker
import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import app.util2.StringDecoder

/**
 * Shows a loaded ad in the fragment's ad container when a foreground
 * activity is available.
 */
class AdShowListener(private val fragment: ResultDialogFragment) : AdLoadListener {
    override fun onAdLoaded(ad: AdFlyweight) {
	EventTracker.logAdLoaded(StringDecoder.decode("", ""))
	val activity = ForegroundActivityTracker.getInstance().currentActivity;
	if (activity != null) {
	    val container = fragment.binding.adContainer
	    ad.show2(activity, container, AdCallbackListener())
	}
    }

    override fun onAdFailed() {
    }

}
