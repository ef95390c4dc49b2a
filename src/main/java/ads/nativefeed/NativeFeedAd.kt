/*
 * Wraps one loaded NativeAd and its ATNativeAdView as an ExpressFeed. It exposes the ad as data,
 * the view for display, and tracking info that the loader's event listener replaces on each
 * impression and click.
 */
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
) : ExpressFeed<Any?> {

    /**
     * Until setTrackInfo runs, info holds zero ids and empty strings apart from the waterfall id.
     * The !! makes construction throw if the registry has no platform 1002.
     */
    private var trackInfo: AdPlatformInfo = AdPlatformInfo(
        platformId = 0,
        platformAppId = "",
        platformAdId = "",
        waterFallId = (PlatformRegistry.getPlatform(1002)?.platformId!!),
        waterFallAdId = "",
        ecpm = 0
    )

    override val info: AdPlatformInfo
        get() = trackInfo

    override fun getData(): Any? {
        return nativeAd
    }

    override val view: View?
        get() = adView

    override fun destroy() {
        nativeAd?.destory()
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setTrackInfo(trackInfo: AdPlatformInfo) {
        this.trackInfo = trackInfo
    }
}
