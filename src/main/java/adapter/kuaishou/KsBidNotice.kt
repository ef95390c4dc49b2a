/*
 * Passes the mediation layer's bidding outcome on to whichever Kwad SDK ad object it wraps. On a
 * win, the clearing price and second price are rounded to whole numbers and handed to setBidEcpm.
 * On a loss, the winner's network type and the loss reason are mapped onto the SDK's codes and
 * sent through reportAdExposureFailed. Both methods are synchronized and test adObject against the
 * known ad types in a fixed order, stopping at the first call that succeeds. adObject is cleared
 * only when no branch returned, so it stays set after a successful report.
 */
package adapter.kuaishou

import android.util.Log
import app.util2.StringDecoder
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATInitMediation
import com.anythink.core.api.ATSDK
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.AdExposureFailedReason

/**
 * ATBiddingNotice 实现：把竞价结果上报给快手广告对象
 */
class KsBidNotice(var adObject: Any?) : ATBiddingNotice {
    /**
     * Display results are not forwarded; this method does nothing.
     */
    override fun notifyBidDisplay(
        isWinner: Boolean,
        displayPrice: Double
    ) {
    }

    @Synchronized
    override fun notifyBidLoss(
        lossCode: String,
        winPrice: Double,
        extra: Map<String, Any>?
    ) {
        // Reads the winning network's type from extra, falling back to -1 when the key is absent.
        var adnType = ATInitMediation.getIntFromMap(
            extra,
            StringDecoder.decode("", ""),
            -1
        )
        var winAdnId: String? = null
        // Maps mediation type codes to the SDK's codes: 1 and 2 become 1, 3 stays 3, and 4 becomes
        // 2 with a fixed winner name. Any other value, -1 included, passes through unchanged.
        when (adnType) {
            1, 2 -> adnType =
                1
            3 -> adnType =
                3
            4 -> {
                adnType = 2
                winAdnId = StringDecoder.decode("", "")
            }
        }
        //ks sdk需要是round
        val winEcpmInt = Math.round(winPrice).toInt()
        
        //评估结果,需要是AdExposureFailedReason类型
        val result = AdExposureFailedReason()
        //竞胜ecpm
        result.winEcpm = winEcpmInt
        //竞胜adn类型,默认不填写
        if (adnType != -1) {
            // When the type was missing, adnType is left unset on the result; other unmapped
            // values such as 5 are still sent.
            result.adnType = adnType
        }
        
        //竞胜adn名称
        if (winAdnId != null) {
            // winAdnId is non-null only in the type 4 case, so adnName is otherwise left unset.
            result.adnName = winAdnId
        }
        
        // Maps the loss reason onto the SDK's failure type: one specific lossCode gives 3, two
        // others give 2, and anything else gives 0.
        val type: Int
        when (lossCode) {
            StringDecoder.decode("", "") -> type =
                3
            StringDecoder.decode("", ""), StringDecoder.decode("", "") -> type =
                2
            else -> type =
                0
        }
        
        
        // This log appears only in network debug mode. It lists the ad's class (empty when
        // adObject is null), the loss code, rounded eCPM, failure type, adnType and winner name.
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(
                StringDecoder.decode("", ""),
                (if (adObject != null) adObject!!.javaClass.simpleName else "") + StringDecoder.decode(
                    "", ""
                ) + lossCode +
                        StringDecoder.decode("", "") + winEcpmInt + StringDecoder.decode(
                    "", ""
                ) + type +
                        StringDecoder.decode("", "") + adnType + StringDecoder.decode(
                    "", ""
                ) + winAdnId
            )
        }
        
        // Each ad type is tried in its own try block, so an exception from one SDK call is
        // swallowed and the checks below still run. Returning after a report keeps adObject.
        try {
            if (adObject is KsRewardVideoAd) {
                (adObject as KsRewardVideoAd).reportAdExposureFailed(
                    type,
                    result
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsInterstitialAd) {
                (adObject as KsInterstitialAd).reportAdExposureFailed(
                    type,
                    result
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsFullScreenVideoAd) {
                (adObject as KsFullScreenVideoAd).reportAdExposureFailed(
                    type,
                    result
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsDrawAd) {
                (adObject as KsDrawAd).reportAdExposureFailed(type, result)
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsFeedAd) {
                (adObject as KsFeedAd).reportAdExposureFailed(type, result)
                return
            }
        } catch (e: Throwable) {
        }
        try {
            // This is the last type checked on a loss; splash ads are handled only on a win, so a
            // loss for one falls through to the clearing below.
            if (adObject is KsNativeAd) {
                (adObject as KsNativeAd).reportAdExposureFailed(type, result)
                return
            }
        } catch (e: Throwable) {
        }
        
        // This is reached only when no report returned, either because nothing matched or because
        // the matching call threw. Afterwards, later notices on this instance reach no SDK call.
        adObject = null
    }
    
    @Synchronized
    override fun notifyBidWin(
        costPrice: Double,
        secondPrice: Double,
        extra: Map<String, Any>?
    ) {
        //竞价价格四舍五入取整
        val costPriceInt = Math.round(costPrice).toInt()
        // Math.round gives a Long that is narrowed to Int and later widened back for setBidEcpm.
        // For example, 99.5 becomes 100 and 99.4 becomes 99.
        val secondPriceInt = Math.round(secondPrice).toInt()
        
        // This debug log shows the ad's class with the rounded cost price and second price.
        if (ATSDK.isNetworkLogDebug()) {
            Log.i(
                StringDecoder.decode("", ""),
                (if (adObject != null) adObject!!.javaClass.simpleName else "") + StringDecoder.decode(
                    "", ""
                ) + costPriceInt +
                        StringDecoder.decode("", "") + secondPriceInt
            )
        }
        
        // The ad's own eCPM is logged before setBidEcpm overwrites the bid, so debug output shows
        // both values. The same try-per-type and return pattern as the loss path follows.
        try {
            if (adObject is KsRewardVideoAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsRewardVideoAd).getECPM()
                    )
                }
                (adObject as KsRewardVideoAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsInterstitialAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsInterstitialAd).getECPM()
                    )
                }
                (adObject as KsInterstitialAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsFullScreenVideoAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsFullScreenVideoAd).getECPM()
                    )
                }
                (adObject as KsFullScreenVideoAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsDrawAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsDrawAd).getECPM()
                    )
                }
                (adObject as KsDrawAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsFeedAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsFeedAd).getECPM()
                    )
                }
                (adObject as KsFeedAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            if (adObject is KsNativeAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsNativeAd).getECPM()
                    )
                }
                (adObject as KsNativeAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        try {
            // Unlike the loss path, the win path also covers splash screen ads, as its seventh and
            // last type.
            if (adObject is KsSplashScreenAd) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.i(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + (adObject as KsSplashScreenAd).getECPM()
                    )
                }
                (adObject as KsSplashScreenAd).setBidEcpm(
                    costPriceInt.toLong(),
                    secondPriceInt.toLong()
                )
                return
            }
        } catch (e: Throwable) {
        }
        
        // This is reached only when no setBidEcpm call returned, and it drops the reference the
        // same way the loss path does.
        adObject = null
    }
    
    /**
     * Declares RMB cents as the currency of the prices this notice receives, so the rounding above
     * drops fractions of a cent; for example, 150.4 becomes 150.
     */
    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY {
        return ATAdConst.CURRENCY.RMB_CENT
    }
}
