package ads.nativefeed

import android.view.View
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeed
import app.ads.platform.PlatformRegistry
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

class NativeFeedAd(
    private val nativeAd: NativeAd?,
    private val adView: ATNativeAdView?
) : ExpressFeed {

    private var trackInfo: AdPlatformInfo = AdPlatformInfo(
        adNetworkId = 0,
        adNetworkName = "",
        adPlacementId = "",
        adPlatformId = (PlatformRegistry.getPlatform(1002)?.platformId!!),
        extra = "",
        priceCent = 0
    )

    override fun getInfo(): AdPlatformInfo {
        return trackInfo
    }

    override fun getData(): Any? {
        return nativeAd
    }

    override fun getView(): View? {
        return adView
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setTrackInfo(trackInfo: AdPlatformInfo) {
        this.trackInfo = trackInfo
    }
}
