package app.ads3

import app.style.ToastStyle
import app.callback.AppState
import ad.timeout.AdManager
import analytics.events.EventTracker
import app.adapters.ForegroundActivityTracker
import app.ads.AdFlyweightLoader
import app.ads.AdShowCallback
import app.util.ToastUtils
import Eccc3ccE803.FeatureFlags
import app.errors.ApiError
import app.manager.Analytics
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

        ForegroundActivityTracker.lazyInstance.currentActivity?.let { currentActivity ->
            HintDialogHelper.addHintView(currentActivity, 2)
        }

        activity.lifecycleScope.launch {
            AdManager.AdSlotLoader.instanceLazy.hasAdWithSize(1020)

            // 5秒后再检查并加载广告位1020
            delay(5000)
            Analytics.AdPreloader.instance.preload()
            // 检查功能是否被封禁
            if (AppState.isBlocked()) return@launch
            EventTracker.logAdWait(activity.adPrefix() + StringDecoder.decode("", ""))
            AdManager.AdSlotLoader.instanceLazy.loadAd(
                adSlotId = 1020,
                callback = BannerAdListener(activity),
                lifecycleScope = activity.lifecycleScope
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
        AdFlyweightLoader.AdParamChecker.checkAdParams(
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

        AdManager.AdSlotLoader.instanceLazy.hasAdWithSize(2000)

        activity.uploadPhoto(adUnitId, photoType)
    }
}
