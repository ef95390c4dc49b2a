/*
 * Handles ad callbacks for a photo activity, logging clicks, shows and reports under the
 * activity's ad prefix. A show also schedules a delayed banner load in slot 1020. A report
 * validates the ad parameters and then uploads the photo.
 */
package app.ads3

import app.manager.AdPreloader
import app.ads.AdParamChecker
import app.style.ToastStyle
import app.callback.AppState
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import app.adapters.ForegroundActivityTracker
import app.ads.AdEventListener as AdShowCallback
import app.util.ToastUtils
import Eccc3ccE803.FeatureFlags
import app.errors.ApiError
import app.util2.StringDecoder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdEventListener(
    private val activity: PhotoActivity,
    private val adUnitId: String,
    private val photoType: Int
) : AdShowCallback {

    override fun onAdClicked() {
        val adType = activity.adPrefix() + StringDecoder.decode("", "")
        EventTracker.logAdClick(adType)
    }

    override fun onAdShown() {
        EventTracker.logAdShow(activity.adPrefix() + StringDecoder.decode("", ""))

        // Targets the tracked foreground activity, which is not necessarily this one, and is
        // skipped when none is tracked.
        ForegroundActivityTracker.lazyInstance.currentActivity?.let { currentActivity ->
            HintDialogHelper.addHintView(currentActivity, 2)
        }

        // Runs in the activity's lifecycle scope, so the delayed load is cancelled if the activity
        // is destroyed first.
        activity.lifecycleScope.launch {
            AdManager.getInstance().hasAdWithSize(1020)

            // 5秒后再检查并加载广告位1020
            delay(5000)
            AdPreloader.getInstance().preload()
            // 检查功能是否被封禁
            if (AppState.isBlocked()) return@launch
            EventTracker.logAdWait(activity.adPrefix() + StringDecoder.decode("", ""))
            AdManager.getInstance().loadAd(
                slotId = 1020,
                listener = BannerAdListener(activity),
                scope = activity.lifecycleScope
            )
        }
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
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
        EventTracker.logAdReported(activity.adPrefix() + StringDecoder.decode("", ""))

        AdManager.getInstance().hasAdWithSize(2000)

        // The upload runs after reporting, using the unit id and photo type fixed at construction.
        activity.uploadPhoto(adUnitId, photoType)
    }
}
