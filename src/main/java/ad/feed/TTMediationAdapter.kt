/*
 * Plugs the openadsdk mediation SDK into the app's ad loading framework as a BaseAdLoader with
 * adType 1001. onInitialize builds a TTAdConfig through buildAdConfig, which pulls the app name,
 * debug flag, privacy values and an optional local mediation config from DisplayUtils.getConfig(),
 * then initialises and starts the SDK and logs the outcome. The create methods map each slot kind
 * onto one of the feed ad wrapper classes. Once the loader is initialised, onReleased pushes
 * segment user info carrying FeatureFlags.getId() to the mediation manager.
 */
package ad.feed

import logging.AppLogger
import Eccc3ccE803.FeatureFlags

import android.content.Context
import app.ads.AdSlotRequest
import app.ads.AdInstance as AdWrapper
import app.ads.BaseAdLoader
import app.ads.stubTwo.DisplayUtils
import app.util2.StringTable.StringDecoder
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

class TTMediationAdapter : BaseAdLoader() {
    override val adType: Int = 1001
    override fun onInitialize(context: Context) {
        // The SDK is only started when an app id is configured
        if (getCacheKey().isNullOrEmpty()) return

        val ctx = context
        // init must run before start, and the config is built fresh here, so the privacy and debug
        // values used are the ones current at initialisation.
        TTAdSdk.init(ctx, buildAdConfig())
        AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AppLogger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            }

            // p0 is the SDK's failure code and p1 its message; a null p1 is concatenated as the
            // text null.
            override fun fail(p0: Int, p1: String?) {
                AppLogger.withTag(StringDecoder.decode("", ""))
                    .log(StringDecoder.decode("", "") + p0 + StringDecoder.decode("", "") + p1)
            }
        })
    }

    fun buildAdConfig(): TTAdConfig {
        // Each override reads DisplayUtils.getConfig() when it is called rather than using a
        // captured copy. All five capability checks return true only when limitTypeCode is 0. For
        // example, limitTypeCode 1 denies wifi state, external writes, location, phone state and
        // alist together, while the identifier getters still return the configured strings.
        val customController = object : TTCustomController() {
            override fun isCanUseWifiState(): Boolean {
                return DisplayUtils.getConfig().privacyConfig.limitTypeCode == 0
            }

            override fun getMacAddress(): String {
                return DisplayUtils.getConfig().privacyConfig.macAddress
            }

            override fun isCanUseWriteExternal(): Boolean {
                return DisplayUtils.getConfig().privacyConfig.limitTypeCode == 0
            }

            override fun getDevOaid(): String {
                return DisplayUtils.getConfig().privacyConfig.oaid
            }

            override fun alist(): Boolean {
                return DisplayUtils.getConfig().privacyConfig.limitTypeCode == 0
            }

            override fun getDevImei(): String {
                return DisplayUtils.getConfig().privacyConfig.imei
            }

            override fun isCanUseLocation(): Boolean {
                return DisplayUtils.getConfig().privacyConfig.limitTypeCode == 0
            }

            override fun getAndroidId(): String {
                return DisplayUtils.getConfig().privacyConfig.androidId
            }

            override fun isCanUsePhoneState(): Boolean {
                return DisplayUtils.getConfig().privacyConfig.limitTypeCode == 0
            }
        }
        // The publisher id comes from FeatureFlags.getId(), the same id that onReleased later
        // sends as a custom segment value.
        val builder = MediationConfig.Builder()
        builder
            .setPublisherDid(FeatureFlags.getId())
            .setOpenAdnTest(DisplayUtils.getConfig().debug)
        val localConfig = DisplayUtils.getConfig().gromoreCustomLocalConfig
        // Without a local config, the mediation config is built with only the publisher id and the
        // test flag.
        if (localConfig != null) {
            AppLogger.withTag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", ""))

            builder.setCustomLocalConfig(localConfig)
        }
        // appId reuses getCacheKey(), which onInitialize has already checked is non-empty; calling
        // this method directly skips that check.
        var config = TTAdConfig.Builder()
            .appId(getCacheKey())
            .appName(DisplayUtils.getConfig().appName)
            .debug(DisplayUtils.getConfig().debug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .useTextureView(true)
            .supportMultiProcess(true)
            .customController(customController)
            .useMediation(true)
            .setMediationConfig(builder.build())
            .themeStatus(0)

        return config.build()
    }

    /**
     * Other, interstitial and extra slots all share FullScreenVideoAd2, while app-open slots reuse
     * the native feed wrapper.
     */
    override fun createOtherAd(adInfo: AdSlotRequest): AdWrapper {
        return FullScreenVideoAd2(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdSlotRequest): AdWrapper {
        return FullScreenVideoAd2(adInfo)
    }

    override fun createSplashAd(adInfo: AdSlotRequest): AdWrapper {
        return SplashAdWrapper(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeFeedAd(adInfo)
    }

    override fun createRewardedAd(adInfo: AdSlotRequest): AdWrapper {
        return RewardVideoAd2(adInfo)
    }

    override fun createNativeAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeFeedAd(adInfo)
    }

    override fun createBannerAd(adInfo: AdSlotRequest): AdWrapper {
        return NativeExpressBannerAd(adInfo)
    }

    override fun createExtraAd(adInfo: AdSlotRequest): AdWrapper {
        return FullScreenVideoAd2(adInfo)
    }

    override fun onReleased() {
        // Nothing is sent to the mediation manager unless the loader was initialised.
        if (!isInitialized) return
        val userInfo = MediationConfigUserInfoForSegment()
        userInfo.customInfos =
            hashMapOf(StringDecoder.decode("", "") to FeatureFlags.getId())
        // Only customInfos is set by this code, so the other logged fields show whatever a freshly
        // constructed MediationConfigUserInfoForSegment holds.
        AppLogger.withTag(StringDecoder.decode("", ""))
            .log(
                StringDecoder.decode("", "") + userInfo.gender +
                    StringDecoder.decode("", "") + userInfo.channel +
                    StringDecoder.decode("", "") + userInfo.userId +
                    StringDecoder.decode("", "") + userInfo.age +
                    StringDecoder.decode("", "") + userInfo.subChannel +
                    StringDecoder.decode("", "") + userInfo.userValueGroup +
                    StringDecoder.decode("", "") + userInfo.customInfos + "}"
            )
        TTAdSdk.getMediationManager().setUserInfoForSegment(userInfo)

    }
}
