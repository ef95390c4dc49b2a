/*
 * Loads a mediation ad through TTAdSdk once the SDK reports ready, then reports the price it
 * earned. load() calls the base implementation, then runs the subclass's loadAd() at once, or
 * hands off to a main-thread poller that checks again every 400 ms. Subclasses supply
 * createAdSlot() and loadAd(), and adNative is built from the current activity the first time it
 * is read. reportEcpm turns an eCPM map into a platform id, a currency and an eCPM scaled by 100,
 * and passes them to onLoadSuccess.
 */
package ad.feed

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import app.ads.platform.PlatformRegistry
import app.ads.stubTwo.DisplayUtils
import app.util2.StringTable.StringDecoder
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import logging.AppLogger

abstract class MediationBaseAd (adInfo: AdSlotRequest) : BaseAdWrapper(adInfo) {
    /**
     * Bound to the main looper, so each poller retry runs on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val adNative by lazy{
        // The activity may be null when no provider or current activity exists, and it is captured
        // only on the first access to adNative.
        val activity = DisplayUtils.getConfig().activityProvider?.currentActivity
        TTAdSdk.getAdManager().createAdNative(activity)
    }

    /**
     * Posts itself again every 400 ms until isSdkReady() is true, then calls loadAd() and stops
     * posting.
     */
    private val poller by lazy{
        object : Runnable {
            override fun run() {
                if (TTAdSdk.isSdkReady()) {
                    loadAd()
                } else {
                    mainHandler.postDelayed(this, 400)
                }
            }
        }
    }
    abstract fun createAdSlot(): AdSlot
    abstract fun loadAd()

    @CallSuper
    override fun load() {
        super.load()
        // SDK 未就绪时每 400ms 轮询一次
        if (TTAdSdk.isSdkReady()) {
            loadAd()
        } else {
            mainHandler.postDelayed(poller, 400)
        }
    }
    open fun reportEcpm(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String? = null){
        AppLogger.withTag(StringDecoder.decode("", "")).log(this.toString() + StringDecoder.decode("", "") +
                ttValueContentMap
        )
        // A missing or non-Int value gives 0, which mapNetworkId then turns into 0.
        val platform = (ttValueContentMap?.get(StringDecoder.decode("", "")) as? Int) ?: 0
        // When the map or the key is missing, this becomes the text "null" and not a null value.
        val currency =ttValueContentMap?.get(StringDecoder.decode("", "")).toString()
        // For example, "1.25" becomes 1.25 * 100 = 125.0 and is passed as "125.0", while missing
        // or unparsable text gives "0.0".
        val ecpm = ((ttValueContentMap?.get(StringDecoder.decode("", "")).toString().toDoubleOrNull() ?: 0.0) * 100).toString()
        onLoadSuccess(mapNetworkId(platform), currency ,ecpm, contentMap, requestId)
    }
    //-------------------------------------工具-----------------------------------------
    fun mapNetworkId(networkId: Int): Int {
        // Network code 4 looks up registry key 6. Unlisted codes return 0 without a lookup, and a
        // key with no registered platform also gives 0.
        return PlatformRegistry.getPlatform(
        when (networkId) {
            1 -> 1
            3 -> 2
            4 -> 6
            5 -> 3
            7 -> 5
            8 -> 7
            else -> return 0
        }
    )?.platformId ?: 0
    }
    fun mapSdkNameToId(sdkName: String): Int {
        // Names are matched by equality against the decoded strings, and the first match wins. Any
        // other name returns 0 at once.
        return PlatformRegistry.getPlatform(
        when (sdkName) {
            StringDecoder.decode("", "") ->  1
            StringDecoder.decode("", "") ->  7
            StringDecoder.decode("", "") ->  5
            StringDecoder.decode("", "") ->  2
            StringDecoder.decode("", "") ->  3
            StringDecoder.decode("", "") ->  6
            else -> return 0
        }
    )?.platformId ?: 0
    }
    //------------------------------------------------------------------------
    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        // Writes every field of item into one log line, and a null item logs each field as null.
        val logger = AppLogger.withTag(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        TextAppender.append(builder, item?.sdkName, "", "")
        TextAppender.append(builder, item?.customSdkName, "", "")
        TextAppender.append(builder, item?.slotId, "", "")
        TextAppender.append(builder, item?.ecpm, "", "")
        builder.append(item?.reqBiddingType)
        builder.append(StringDecoder.decode("", ""))
        TextAppender.append(builder, item?.errorMsg, "", "")
        TextAppender.append(builder, item?.requestId, "", "")
        TextAppender.append(builder, item?.ritType, "", "")
        TextAppender.append(builder, item?.abTestId, "", "")
        TextAppender.append(builder, item?.scenarioId, "", "")
        TextAppender.append(builder, item?.segmentId, "", "")
        TextAppender.append(builder, item?.channel, "", "")
        TextAppender.append(builder, item?.subChannel, "", "")
        // The trailing newline and spaces form a last blank line, which trimIndent removes.
        logger.log(builder.append(item?.customData).append("\n     ").toString().trimIndent())
    }
}
