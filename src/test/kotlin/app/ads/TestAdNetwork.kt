package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * The tests' ad network, registered for platform 9, which no real network uses (as AppInitializer registers the real
 * ones with SdkEntry.registerAdWorkshop): each ad loads at once at the price [priceOf] gives it, and does [onShow]
 * when shown in a container.
 */
open class TestAdNetwork(
    private val priceOf: (AdSlotRequest) -> Int = { 10 },
    private val onShow: TestAd.(ViewGroup) -> Unit = {},
) : BaseAdLoader() {

    class TestAd(adInfo: AdSlotRequest, private val price: Int, private val onShow: TestAd.(ViewGroup) -> Unit) :
        BaseAdWrapper(adInfo) {
        override fun load() {
            super.load()
            onLoadSuccess(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", price.toString())
        }

        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
            onShow(parentView)
    }

    private fun ad(adInfo: AdSlotRequest): AdInstance = TestAd(adInfo, priceOf(adInfo), onShow)
    override fun onInitialize(context: Context) {}
    override fun createSplashAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createAppOpenAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createOtherAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createRewardedAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createExtraAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createInterstitialAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createNativeAd(adInfo: AdSlotRequest) = ad(adInfo)
    override fun createBannerAd(adInfo: AdSlotRequest) = ad(adInfo)
    override val adType: Int = 9
}
