/*
 * Maps each ad kind that BaseAdLoader asks for to the GDT adapter serving it. It initialises the
 * GDT SDK only when a cache key is present.
 */
package ad.gdt

import android.content.Context
import app.ads.AdSlotRequest
import app.ads.AdInstance as AdWrapper
import app.ads.BaseAdLoader
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

internal class GdtAdapterFactory : BaseAdLoader() {

    override val adType: Int get() = 2

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper = GdtBannerAdapter(adInfo)

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper = SplashAdAdapter(adInfo)

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdWrapper = InterstitialAdWrapper(adInfo)

    /**
     * Requests for other ads and for rewarded ads both get a reward video adapter.
     */
    override fun createOtherAd(adInfo: AdSlotRequest): AdWrapper = RewardVideoAdapter(adInfo)

    override fun createRewardedAd(adInfo: AdSlotRequest): AdWrapper = RewardVideoAdapter(adInfo)

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper = NativeExpressAdWrapper(adInfo)

    override fun createExtraAd(adInfo: AdSlotRequest): AdWrapper = FullScreenAdWrapper(adInfo)

    override fun createNativeAd(adInfo: AdSlotRequest): AdWrapper = UnifiedNativeAdWrapper(adInfo)

    override fun onInitialize(context: Context) {
        // Without a cache key, neither SDK initialisation nor the personalisation setting happens.
        if (!getCacheKey().isNullOrEmpty()) {
            GDTAdSdk.init(context, getCacheKey())
            GlobalSetting.setPersonalizedState(1)
        }
    }
}
