/*
 * Plugs the AnyThink SDK into BaseAdLoader. onInitialize sets up logging, privacy and the key,
 * then calls onReleased. onReleased returns early unless isInitialized is true; otherwise it
 * pushes a custom key-value map to the SDK. Each create method wraps an AdSlotRequest in the
 * adapter for its format.
 */
package app.ads2

import android.content.Context
import app.ads.AdSlotRequest
import app.ads.AdInstance as AdWrapper
import app.ads.BaseAdLoader
import app.ads.stubTwo.DisplayUtils
import logging.AppLogger
import app.util2.StringDecoder
import com.anythink.core.api.ATSDK
import Eccc3ccE803.FeatureFlags

class AnythinkAdapter : BaseAdLoader() {

    override fun onInitialize(ctx: Context) {
        val cacheKey = getCacheKey()
        // Without a cache key the SDK is never initialized and the custom map is never sent.
        if (cacheKey.isNullOrEmpty()) return

        val displayUtils = DisplayUtils
        ATSDK.setNetworkLogDebug(displayUtils.getConfig().debug)

        // Integration checks and test-device logging run only when the config's debug flag is set;
        // device info goes to logMessage.
        if (displayUtils.getConfig().debug) {
            ATSDK.integrationChecking(ctx)
            ATSDK.testModeDeviceInfo(ctx, ::logMessage)
        }

        // The privacy provider is registered ahead of init; it serves the imei and oaid from the
        // app config.
        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        ATSDK.init(ctx, cacheKey, displayUtils.getConfig().privacyConfig.customData)
        onReleased()
    }

    override fun onReleased() {
        if (!isInitialized) return

        val customMap = HashMap<String, String>()
        val displayUtils = DisplayUtils
        
        // The first value joins the cache key and channel with an underscore, e.g. key abc and
        // channel store give abc_store.
        customMap[StringDecoder.decode("", "")] = "${getCacheKey()}_${displayUtils.getConfig().channel}"
        customMap[StringDecoder.decode("", "")] = FeatureFlags.getId()
        customMap[StringDecoder.decode("", "")] = displayUtils.getConfig().privacyConfig.customData
        customMap[StringDecoder.decode("", "")] = displayUtils.getConfig().channel

        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + displayUtils.getConfig().privacyConfig.customData)
        
        ATSDK.initCustomMap(customMap)
    }

    override val adType: Int
        get() = 1002

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper {
        return BannerAdapter(adInfo)
    }

    /**
     * Extra ads reuse the interstitial adapter, app-open ads the native adapter, and other and
     * rewarded ads both use the reward video adapter.
     */
    override fun createExtraAd(adInfo: AdSlotRequest): AdWrapper {
        return InterstitialAdapter(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeAdAdapter(adInfo)
    }

    override fun createOtherAd(adInfo: AdSlotRequest): AdWrapper {
        return RewardVideoAdapter(adInfo)
    }

    override fun createRewardedAd(adInfo: AdSlotRequest): AdWrapper {
        return RewardVideoAdapter(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper {
        return SplashAdAdapter(adInfo)
    }

    override fun createNativeAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeAdAdapter(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdWrapper {
        return InterstitialAdapter(adInfo)
    }

    companion object {
        @JvmStatic
        fun logMessage(content: String) {
            AppLogger.log(StringDecoder.decode("", "") + content)
        }
    }
}
