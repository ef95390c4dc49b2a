package com.b.w.core.detail

import ad.gather.base.Gatherer
import ad.gather.sdk.GdtSplashEyeDetailGather
import ads.gather.AdInfoRequestIdGather
import ads.gather.BannerDetailGather
import ads.gather.InterstitialGatherConfig
import ads.gather.NativeDetailGather
import ads.gather.RewardVideoDetailGather
import ads.gather.RewardVideoGatherConfig
import ads.gather.SplashGatherConfig
import android.content.Context
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.NativeAd
import com.anythink.network.gdt.GDTATSplashEyeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.splashad.api.ATSplashAd
import app.util2.StringDecoder
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Entry of the ad-detail gatherers: picks the gatherer registered for the SDK object's class
 * and reads the creative details (or the request id) the network left in it.
 */
object GatherEntry {

    private val detailGathers = LinkedHashMap<Class<*>, IAdsDetailGather<*>>()
    private val requestIdGathers = LinkedHashMap<Class<*>, Gatherer<*>>()

    @JvmStatic
    fun init(context: Context?) {
        if (detailGathers.isNotEmpty()) return
        detailGathers[GDTATSplashEyeAd::class.java] = GdtSplashEyeDetailGather()
        detailGathers[ATBannerView::class.java] = BannerDetailGather()
        detailGathers[ATInterstitial::class.java] = InterstitialGatherConfig()
        detailGathers[NativeAd::class.java] = NativeDetailGather()
        detailGathers[ATRewardVideoAd::class.java] = RewardVideoGatherConfig()
        detailGathers[ATSplashAd::class.java] = SplashGatherConfig()
        requestIdGathers[ATAdInfo::class.java] = AdInfoRequestIdGather()
        requestIdGathers[ATRewardVideoAd::class.java] = RewardVideoDetailGather()
    }

    @JvmStatic
    fun gather(adObj: Any?): Map<*, *>? {
        if (adObj == null) return null
        @Suppress("UNCHECKED_CAST")
        val gatherer = detailGathers.entries.firstOrNull { it.key.isInstance(adObj) }?.value
            as IAdsDetailGather<Any>? ?: return null
        return try {
            gatherer.gather(adObj)
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Reads what the GroMore mediation reports for the ad it picked: its slot id and eCPM.
     */
    @JvmStatic
    fun gatherTTValue(adObj: Any?): Map<*, *>? {
        val manager = when (adObj) {
            is TTRewardVideoAd -> adObj.mediationManager
            is TTFullScreenVideoAd -> adObj.mediationManager
            is CSJSplashAd -> adObj.mediationManager
            is TTFeedAd -> adObj.mediationManager
            is TTNativeExpressAd -> adObj.mediationManager
            else -> null
        }
        val info = manager?.showEcpm ?: return null
        return mapOf(
            StringDecoder.decode("", "") to info.slotId,
            StringDecoder.decode("", "") to info.ecpm
        )
    }

    @JvmStatic
    fun getRequestId(adObj: Any?): String? {
        if (adObj == null) return null
        @Suppress("UNCHECKED_CAST")
        val gatherer = requestIdGathers.entries.firstOrNull { it.key.isInstance(adObj) }?.value
            as Gatherer<Any>? ?: return null
        return try {
            gatherer.gather(adObj)
        } catch (ignore: Exception) {
            null
        }
    }
}
