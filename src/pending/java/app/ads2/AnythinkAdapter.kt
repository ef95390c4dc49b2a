package app.ads2

import android.content.Context
import app.ads.AdSlotRequest
import app.ads.AdInstance as AdWrapper
import app.ads.BaseAdLoader
import app.ads.stubTwo.DisplayUtils
import logging.AppLogger
import app.util2.StringDecoder
import com.anythink.core.api.ATSDK

class AnythinkAdapter : BaseAdLoader() {

    override fun initSdk(ctx: Context) {
        if (cacheKey.isNullOrEmpty()) return

        val displayUtils = DisplayUtils
        ATSDK.setNetworkLogDebug(displayUtils.getConfig().debug)

        if (displayUtils.getConfig().debug) {
            ATSDK.integrationChecking(ctx)
            ATSDK.testModeDeviceInfo(ctx, ::logMessage)
        }

        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        ATSDK.init(ctx, cacheKey, displayUtils.getConfig().rawConfig.appKey)
        onReleased()
    }

    override fun onReleased() {
        if (!isInitialized) return

        val customMap = HashMap<String, String>()
        val displayUtils = DisplayUtils
        
        customMap[StringDecoder.decode("", "")] = "${displayUtils.getConfig().appId}_${displayUtils.getConfig().rawConfig.channel}"
        customMap[StringDecoder.decode("", "")] = displayUtils.getConfig().rawConfig.userId
        customMap[StringDecoder.decode("", "")] = displayUtils.getConfig().rawConfig.token
        customMap[StringDecoder.decode("", "")] = displayUtils.getConfig().rawConfig.channel

        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + displayUtils.getConfig().rawConfig.token)
        
        ATSDK.initCustomMap(customMap)
    }

    override val networkCode: Int
        get() = 1002

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper {
        return SplashAdAdapter(adInfo)
    }

    override fun createCustomAd(adInfo: AdSlotRequest): AdWrapper {
        return InterstitialAdapter(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeAdapter(adInfo)
    }

    override fun createInfoAd(adInfo: AdSlotRequest): AdWrapper {
        return InfoJsonAdapter(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper {
        return BannerAdapter(adInfo)
    }

    override fun createNativeAd(adInfo: AdSlotRequest): AdWrapper {
        return InterstitialAdapter(adInfo)
    }

    override fun createVideoAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeAdapter(adInfo)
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
