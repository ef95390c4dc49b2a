package ads.feed

import android.view.View
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeed
import app.ads.platform.PlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 穿山甲原生信息流广告实现
 */
class NativeFeedAd(nativeAd: TTFeedAd) : ExpressFeed {

    val feedAd: TTFeedAd
    private val adInfo: AdPlatformInfo

    init {
        feedAd = nativeAd
        adInfo = AdPlatformInfo(
            0,
            "",
            "",
            PlatformRegistry.getPlatform(1001)?.platformId!!,
            "",
            0
        )
    }

    override fun getInfo(): AdPlatformInfo = adInfo

    override fun getData(): Any = feedAd

    override fun getView(): View? = feedAd.adView

}
