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
        return FeedAdLoader(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdHandle {
        return FeedAdLoader(adInfo)
    }

    override fun createVideoAd(adInfo: AdSlotRequest): AdHandle {
        return FeedAdLoader(adInfo)
    }

    override fun createFullScreenVideoAd(adInfo: AdSlotRequest): AdHandle {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createCustomAd(adInfo: AdSlotRequest): AdHandle {
        return FullScreenVideoAdLoader(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdHandle {
        return InterstitialAdLoader(adInfo)
    }

    override fun createRewardVideoAd(adInfo: AdSlotRequest): AdHandle {
        return KsRewardVideoAdapter(adInfo)
    }

    override fun createBannerAd(adInfo: AdSlotRequest): AdHandle {
        return KsSplashAdapter(adInfo)
    }

    override fun loaderType(): Int {
        return 5
    }

    override fun initSdk(context: Context) {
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
