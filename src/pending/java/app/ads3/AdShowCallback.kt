/*
 * Reacts to ad events for an AdShowActivity, logging each one under the activity's event name plus
 * a decoded suffix. When an ad is shown, a hint view is added to the foreground activity and
 * ShowAdDelayCoroutine starts in the activity's lifecycle scope. Errors and reports share the same
 * choice: if the ad style equals a decoded value or vibration is off, the stored result goes to
 * the activity; otherwise checkPermissionAndBind runs.
 */
package app.ads3

import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.adapters.ForegroundActivityTracker
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.errors.ApiError
import app.reward.dialog.PlaybackSettings
import app.util2.StringDecoder
import logging.AppLogger
import androidx.lifecycle.lifecycleScope
import com.bw.ui_measure.data.MsResult
import kotlinx.coroutines.launch

/**
 * The result may be null, and then the result branch of the error and report paths does nothing.
 */
class AdShowCallback(
    private val result: MsResult?,
    private val activity: AdShowActivity
) : AdEventListener {

    override fun onAdClicked() {
        EventTracker.logAdClick(activity.getEventName() + StringDecoder.decode("", ""))
    }

    override fun onAdShown() {
        EventTracker.logAdShow(activity.getEventName() + StringDecoder.decode("", ""))
        val currentActivity = ForegroundActivityTracker.getLazyInstance().currentActivity
        if (currentActivity != null) {
            HintDialogHelper.addHintView(currentActivity, 1)
        }
        // Because it runs in lifecycleScope, this coroutine is cancelled when the activity's
        // lifecycle is destroyed.
        activity.lifecycleScope.launch(
            block = ShowAdDelayCoroutine(activity)
        )
    }

    override fun onAdError(adError: ApiError) {
        AppLogger.log(StringDecoder.decode("", ""))
        if (AdHelper.getAdStyle() == StringDecoder.decode("", "") || !PlaybackSettings.isVibrationEnabled()) {
            if (result != null) {
                AdShowActivity.accessShowResult(this.activity, result)
            }
        } else {
            activity.checkPermissionAndBind()
        }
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
        AdParamChecker.checkAdParams(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        EventTracker.logAdReported(activity.getEventName() + StringDecoder.decode("", ""))
        // Requests another ad with the value 2000 before deciding how the activity ends.
        AdSlotLoader.getInstance().requestAd(2000)
        if (AdHelper.getAdStyle() == StringDecoder.decode("", "") || !PlaybackSettings.isVibrationEnabled()) {
            if (result != null) {
                activity.finishWithResult(result)
            }
        } else {
            activity.checkPermissionAndBind()
        }
    }
}
