/*
 * Requests a native ad through ATNative and hands the loaded ad to the render callback, wrapped as
 * a NativeFeedAd. The first loadAd builds ATNative with size extras and this loader as its network
 * listener. onNativeAdLoaded then fetches the ad, attaches an event listener, and renders and
 * prepares the ad into the loader's single adView before reporting it. The inner listener rebuilds
 * the feed's tracking info on each impression and click, then forwards the event to the feed
 * listener. destroy releases only the most recently loaded ad.
 */
package ads.nativefeed

import app.ads.feed.AdLoader
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeedListener
import app.ads.feed.ExpressRenderCallback
import app.ads2.getSourceId
import app.ads2.getSourceName
import app.ads.platform.PlatformRegistry
import app.ads.stubTwo.DisplayUtils
import logging.AppLogger
import app.util2.StringDecoder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd

/**
 * adPositionList must hold at least one entry, because a loaded ad is reported only for its first
 * element; later entries are never read.
 */
class NativeFeedLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: ExpressRenderCallback,
    private val onOtherAdEventListener: ExpressFeedListener,
) : AdLoader, ATNativeNetworkListener {

    /**
     * Replaced on every successful load, so destroy reaches only the latest ad.
     */
    private var nativeAd: NativeAd? = null

    private val placementId: String = ""

    /**
     * Created on the first loadAd call. DisplayUtils.appContext must already be set, or the !!
     * throws.
     */
    private val atNative: ATNative by lazy {
        ATNative(DisplayUtils.appContext!!, placementId, this)
            .apply {
                setLocalExtra(hashMapOf<String, Any>().apply {
                    // Width extra: if getScreenWidth returns 1080 and dpToPx(28f) returns 84, the
                    // value stored is 996.
                    put(StringDecoder.decode("", ""),
                        DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(28f)
                    )
                    put(StringDecoder.decode("", ""),
                        0
                    )
                    put(StringDecoder.decode("", ""),
                        -2
                    )
                })
            }
    }

    /**
     * Created once per loader, so every NativeFeedAd this loader produces shares this same view
     * instance.
     */
    private val adView: ATNativeAdView by lazy {
        ATNativeAdView(DisplayUtils.appContext!!)
    }

    /**
     * Compares the name against each decoded string in turn, and the first match picks a registry
     * entry (1, 7, 5, 2, 3 or 6). An unmatched name, or a matched platform missing from the
     * registry, yields 0.
     */
    fun getFirmIdByNetwork(networkName: String): Int {
        return when (networkName) {
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(1)
            }
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(7)
            }
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(5)
            }
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(2)
            }
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(3)
            }
            StringDecoder.decode("", "") -> {
                PlatformRegistry.getPlatform(6)
            }

            else -> {
                null
            }
        }?.platformId ?: 0
    }

    override fun destroy() {
        nativeAd?.destory()
    }

    override fun loadAd() {
        // The result arrives later through onNativeAdLoaded or onNativeAdLoadFail.
        atNative.makeAdRequest()
    }

    override fun onNativeAdLoadFail(error: AdError) {
        // Failure is only logged; the render callback is not called, so the caller gets no signal.
        AppLogger.log(StringDecoder.decode("", "") + error)
    }

    override fun onNativeAdLoaded() {
        // If this returns null, the null-safe calls below skip all setup, yet a NativeFeedAd
        // holding a null ad is still built and reported.
        nativeAd = atNative.getNativeAd()
        val expressFeedAd = NativeFeedAd(nativeAd, adView)
        nativeAd?.setNativeEventListener(NativeEventListener(expressFeedAd))
        // 设置广告不喜欢的点击回调
        nativeAd?.setDislikeCallbackListener(object :
            ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {

            }
        })
        // 渲染加载原生广告
        nativeAd?.renderAdContainer(adView, null)
        // 准备原生广告素材
        nativeAd?.prepare(adView, null)
        onOtherAdRenderCallback.onAdLoaded(adPositionList[0], expressFeedAd)
    }

    /**
     * Declared inner so it can call the outer loader's getFirmIdByNetwork.
     */
    inner class NativeEventListener(val feed: NativeFeedAd) : ATNativeEventListener {

        override fun onAdImpressed(p0: ATNativeAdView?, adInfo: ATAdInfo) {
            AppLogger.log(StringDecoder.decode("", ""))

            AppLogger.log(StringDecoder.decode("", "") + adInfo.ecpm)

            // Firm id 46 carries the real network in its extra info
            val adNetworkFirmId: Int = if (adInfo.networkFirmId == 46) {
                val extInfoMap: MutableMap<String, Any> = adInfo.extInfoMap
                // A missing key reads as null, and toString turns it into the string "null", which
                // is then matched like any other name.
                getFirmIdByNetwork(extInfoMap[StringDecoder.decode("", "")].toString())
            } else {
                getSourceId(adInfo)
            }

            val adPlacementId: String = if (adInfo.networkFirmId == 46) {
                val extInfoMap: MutableMap<String, Any> = adInfo.extInfoMap
                // This likewise becomes the string "null" when the key is absent.
                extInfoMap[StringDecoder.decode("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }

            // The ecpm is logged above but stored as 0. The !! throws if platform 1002 is not
            // registered.
            feed.setTrackInfo(AdPlatformInfo(
                platformId = adNetworkFirmId,
                platformAppId = getSourceName(adInfo),
                platformAdId = adPlacementId,
                waterFallId = (PlatformRegistry.getPlatform(1002)?.platformId!!),
                waterFallAdId = "",
                ecpm = 0,
            ))
            // The feed passed on already carries the tracking info just set.
            onOtherAdEventListener.onFeedShow(feed)
        }

        /**
         * Derives the ids again in the same way as onAdImpressed, so click tracking does not
         * depend on an earlier impression.
         */
        override fun onAdClicked(p0: ATNativeAdView?, adInfo: ATAdInfo) {
            AppLogger.log(StringDecoder.decode("", ""))

            // Firm id 46 carries the real network in its extra info
            val adNetworkFirmId: Int = if (adInfo.networkFirmId == 46) {
                val extInfoMap: MutableMap<String, Any> = adInfo.extInfoMap
                getFirmIdByNetwork(extInfoMap[StringDecoder.decode("", "")].toString())
            } else {
                getSourceId(adInfo)
            }

            val adPlacementId: String = if (adInfo.networkFirmId == 46) {
                val extInfoMap: MutableMap<String, Any> = adInfo.extInfoMap
                extInfoMap[StringDecoder.decode("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }

            feed.setTrackInfo(AdPlatformInfo(
                platformId = adNetworkFirmId,
                platformAppId = getSourceName(adInfo),
                platformAdId = adPlacementId,
                waterFallId = (PlatformRegistry.getPlatform(1002)?.platformId!!),
                waterFallAdId = "",
                ecpm = 0,
            ))
            onOtherAdEventListener.onFeedClick(feed)
        }

        /**
         * The video callbacks only log, and progress updates are ignored.
         */
        override fun onAdVideoStart(p0: ATNativeAdView?) {
            AppLogger.log(StringDecoder.decode("", ""))
        }

        override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
        }

        override fun onAdVideoEnd(p0: ATNativeAdView?) {
            AppLogger.log(StringDecoder.decode("", ""))
        }

    }

}
