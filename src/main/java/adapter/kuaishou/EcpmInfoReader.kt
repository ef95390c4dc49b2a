/*
 * Reads the mediation eCPM record of a displayed ad and flattens it into a string-keyed map.
 * extractEcpmInfo checks the ad against five ad types that expose a mediation manager and takes
 * each one's show eCPM record. It then copies five of the record's fields into a new map, plus
 * media extra info for native ads. The key constants are published as static fields for Java
 * callers.
 */
package adapter.kuaishou

import app.util2.StringDecoder
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import java.util.HashMap

object EcpmInfoReader {

    @JvmField
    val SDK_NAME_KEY = StringDecoder.decode("", "")
    @JvmField
    val SLOT_ID_KEY = StringDecoder.decode("", "")
    @JvmField
    val ECPM_KEY = StringDecoder.decode("", "")
    @JvmField
    val REQUEST_ID_KEY = StringDecoder.decode("", "")
    @JvmField
    val BIDDING_TYPE_KEY = StringDecoder.decode("", "")

    fun extractEcpmInfo(adObject: Any?): Map<String, Any?>? {
        try {
            // Any other type, including null, yields no record.
            val ecpmInfo: MediationAdEcpmInfo? = when (adObject) {
                is CSJSplashAd -> {
                    adObject.mediationManager.showEcpm
                }
                is TTFullScreenVideoAd -> {
                    adObject.mediationManager.showEcpm
                }
                is TTRewardVideoAd -> {
                    adObject.mediationManager.showEcpm
                }
                is TTNativeExpressAd -> {
                    adObject.mediationManager.showEcpm
                }
                is TTFeedAd -> {
                    adObject.mediationManager.showEcpm
                }
                else -> null
            }
            // A capacity of 8 covers the at most six entries written below.
            val outMap = HashMap<String, Any?>(8)
            // With no record the map stays empty, so an unrecognized ad returns an empty map, not
            // null.
            ecpmInfo?.run {
                outMap[StringDecoder.decode("", "")] = sdkName
                outMap[StringDecoder.decode("", "")] = slotId
                outMap[StringDecoder.decode("", "")] = ecpm
                outMap[StringDecoder.decode("", "")] = requestId
                outMap[StringDecoder.decode("", "")] = reqBiddingType

                // Of the matched types, only those that also implement TTNativeAd add media extra
                // info.
                if (adObject is TTNativeAd) {
                    outMap[StringDecoder.decode("", "")] = adObject.mediaExtraInfo
                }
            }

            return outMap

        } catch (throwable: Throwable) {
        }
        // Null is returned only when reading the record throws.
        return null
    }
}
