package ad.network.adapter

import android.content.Context
import app.ads.AdInstance as AdWrapper
import app.ads.AdSlotRequest
import app.ads.BaseAdLoader
import com.baidu.mobads.sdk.api.BDAdConfig

/**
 * Baidu (platform 3): starts the Baidu SDK and creates its ad objects.
 */
class NetworkAdapter : BaseAdLoader() {

    override val adType: Int get() = 3

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper = BaiduNativeExpressAd(adInfo)

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper = SplashAdapter(adInfo)

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdWrapper = BaiduExpressInterstitialAd(adInfo)

    override fun createOtherAd(adInfo: AdSlotRequest): AdWrapper = BaiduFullScreenVideoAd(adInfo)

    override fun createRewardedAd(adInfo: AdSlotRequest): AdWrapper = RewardVideoAdapter(adInfo)

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper = BaiduNativeExpressAd(adInfo)

    override fun createExtraAd(adInfo: AdSlotRequest): AdWrapper = BaiduFullScreenVideoAd(adInfo)

    override fun createNativeAd(adInfo: AdSlotRequest): AdWrapper = BaiduNativeExpressAd(adInfo)

    override fun onInitialize(context: Context) {
        if (!getCacheKey().isNullOrEmpty()) {
            BDAdConfig.Builder().setAppsid(getCacheKey()).build(context).init()
        }
    }
}
