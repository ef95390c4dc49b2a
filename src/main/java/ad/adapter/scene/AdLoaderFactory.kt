/*
 * Picks the concrete adapter for each slot kind the BaseAdLoader contract asks for, and starts the
 * KsAdSDK once a cache key is available. Feed, app-open and banner slots share FeedAdLoader. Other
 * and extra slots share FullScreenVideoAdLoader. Splash, interstitial and rewarded slots each get
 * their own class.
 */
package ad.adapter.scene

import android.content.Context
import app.ads.AdInstance as AdHandle
import app.ads.AdSlotRequest
import app.ads.BaseAdLoader
import app.ads.stubTwo.DisplayUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class AdLoaderFactory : BaseAdLoader() {
    override fun createSplashAd(adInfo: AdSlotRequest): AdHandle {
        return KsSplashAdapter(adInfo)
    }

    /**
     * App-open slots are served as feed ads, so they render inside the caller's parent view rather
     * than full screen.
     */
    override fun createAppOpenAd(adInfo: AdSlotRequest): AdHandle {
        return FeedAdLoader(adInfo)
    }

    override fun createNativeAd(adInfo: AdSlotRequest): AdHandle {
        return FeedAdLoader(adInfo)
    }

    override fun createOtherAd(adInfo: AdSlotRequest): AdHandle {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createExtraAd(adInfo: AdSlotRequest): AdHandle {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdHandle {
        return InterstitialAdLoader(adInfo)
    }

    override fun createRewardedAd(adInfo: AdSlotRequest): AdHandle {
        return KsRewardVideoAdapter(adInfo)
    }

    override fun createBannerAd(adInfo: AdSlotRequest): AdHandle {
        return FeedAdLoader(adInfo)
    }

    override val adType: Int
        get() = 5

    override fun onInitialize(context: Context) {
        val cacheKey = getCacheKey()
        // A null or empty key skips init entirely; otherwise the key is passed to the SDK as its
        // app id.
        if (!cacheKey.isNullOrEmpty()) {
            KsAdSDK.init(
                context,
                SdkConfig.Builder()
                    .appId(cacheKey)
                    .debug(DisplayUtils.getConfig().debug)
                    .build())
        }
    }
}
