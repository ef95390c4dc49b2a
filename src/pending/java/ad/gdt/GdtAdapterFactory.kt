package ad.gdt

import android.content.Context
import app.ads.AdSlotRequest
import app.ads.AdInstance as AdWrapper
import app.ads.BaseAdLoader
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

internal class GdtAdapterFactory : BaseAdLoader() {

    override val platformType: Int get() = 2

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper = GdtBannerAdapter(adInfo)

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper = SplashAdAdapter(adInfo)

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdWrapper = InterstitialAdWrapper(adInfo)

    override fun createFullScreenAd(adInfo: AdSlotRequest): AdWrapper = RewardVideoAdapter(adInfo)

    override fun createRewardVideoAd(adInfo: AdSlotRequest): AdWrapper = RewardVideoAdapter(adInfo)

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper = NativeExpressAdWrapper(adInfo)

    override fun createCustomAd(adInfo: AdSlotRequest): AdWrapper = InterstitialAdapter(adInfo)

    override fun createVideoAd(adInfo: AdSlotRequest): AdWrapper = UnifiedNativeAdWrapper(adInfo)

    override fun initSdk(context: Context) {
        if (!cacheKey.isNullOrEmpty()) {
            GDTAdSdk.init(context, cacheKey)
            GlobalSetting.setPersonalizedState(1)
        }
    }
}
