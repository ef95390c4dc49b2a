/*
 * Wraps a TTFeedAd as an ExpressFeed, exposing the ad itself as data, its view and its destroy,
 * with platform info built once at construction.
 */
package ads.feed

import android.view.View
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeed
import app.ads.platform.PlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 穿山甲原生信息流广告实现
 */
class NativeFeedAd(nativeAd: TTFeedAd) : ExpressFeed<Any> {

    val feedAd: TTFeedAd
    private val adInfo: AdPlatformInfo

    init {
        feedAd = nativeAd
        // The !! throws during construction if PlatformRegistry has no platform for 1001 or its
        // platformId is null.
        adInfo = AdPlatformInfo(
            0,
            "",
            "",
            PlatformRegistry.getPlatform(1001)?.platformId!!,
            "",
            0
        )
    }

    override val info: AdPlatformInfo get() = adInfo

    override fun getData(): Any = feedAd

    override val view: View? get() = feedAd.adView

    override fun destroy() = feedAd.destroy()

}
